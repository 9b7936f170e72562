/*
 * Allocates a new width-by-height bitmap on each call and wraps it at count one; a zero size makes
 * createBitmap throw.
 */
package unnamed;

import android.graphics.Bitmap;

public final class FramePool {
    public FrameReference createBitmap(int width, int height, Bitmap.Config config) {
        return new FrameReference(Bitmap.createBitmap(width, height, config));
    }
}
