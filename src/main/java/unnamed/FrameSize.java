/*
 * An immutable width and height; with no equals override, comparison is by identity.
 */
package unnamed;

public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }
}
