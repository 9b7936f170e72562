package unnamed;

/** Serves the frames of an animation to the view that shows it. */
public interface AnimationFrameSource {
    void release();

    void dispose();

    void onAttach(AnimationHost host, FrameBackend backend, FrameListener listener, int frameNumber);

    FrameReference getFrame(int frameNumber, int width, int height);

    void updateSize(int width, int height);
}
