/*
 * Pairs an animation with a duration in milliseconds; FrameBufferLoader takes its image from a
 * ValueHolder.
 */
package unnamed;

public final class AnimatedImageInfo {
    public final AnimatedImage image;
    public final int durationMs;

    public AnimatedImageInfo(AnimatedImage image, int durationMs) {
        super();
        this.image = image;
        this.durationMs = durationMs;
    }
}
