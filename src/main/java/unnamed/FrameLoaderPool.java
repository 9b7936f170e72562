/*
 * Holds the settings a FrameBufferLoader constructor also takes: the bitmap factory, bitmap
 * config, window length and empty-size flag, plus the animation itself, all fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/** What a session's FrameBufferLoader is made with, and the loaders parked by key. */
public final class FrameLoaderPool {
    /**
     * A single static map shared by every pool; ConcurrentHashMap allows concurrent get and put
     * without outside locking, and entries stay until they are removed.
     */
    public static final ConcurrentHashMap cachedLoaders = new ConcurrentHashMap();

    public final FramePool bitmapFactory;
    public final AnimatedImage animationSource;
    public final Bitmap.Config bitmapConfig;
    public final int windowLength;
    public final boolean fallbackOnEmptySize;

    public FrameLoaderPool(FramePool bitmapFactory, AnimatedImage animationSource, Bitmap.Config bitmapConfig, int windowLength,
            boolean fallbackOnEmptySize) {
        super();
        this.bitmapFactory = bitmapFactory;
        this.animationSource = animationSource;
        this.bitmapConfig = bitmapConfig;
        this.windowLength = windowLength;
        this.fallbackOnEmptySize = fallbackOnEmptySize;
    }
}
