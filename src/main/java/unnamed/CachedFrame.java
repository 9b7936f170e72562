/*
 * FrameBufferLoader sets stale when it closes a frame that has left the window, and skips stale
 * frames after that.
 */
package unnamed;

public final class CachedFrame {
    public final FrameReference reference;
    public boolean stale;

    public CachedFrame(FrameReference reference) {
        super();
        this.reference = reference;
    }
}
