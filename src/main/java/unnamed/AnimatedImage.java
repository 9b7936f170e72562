package unnamed;

import android.graphics.Bitmap;

/** A decoded animation, handed in by the caller. */
public interface AnimatedImage {
    int getWidth();

    int getHeight();

    int getFrameCount();

    void renderFrame(int frameNumber, Bitmap bitmap);
}
