/*
 * Keeps a session, plus as capacity the frame count read once from its config at construction.
 */
package unnamed;

public final class FrameSessionCallback {
    public final AnimatedFrameSession session;
    public final int capacity;

    public FrameSessionCallback(AnimatedFrameSession session) {
        super();
        this.session = session;
        this.capacity = session.config.getFrameCount();
    }
}
