package unnamed;

/** Frame numbers of an animation, wrapped around its frame count. */
public final class CircularIndex {
    public final int maxIndex;

    public CircularIndex(AnimatedImage image) {
        super();
        this.maxIndex = image.getFrameCount() - 1;
    }

    public int wrap(int number) {
        return number % (this.maxIndex + 1);
    }
}
