package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/** What a session's FrameBufferLoader is made with, and the loaders parked by key. */
public final class FrameLoaderPool {
    public static final ConcurrentHashMap cachedLoaders = new ConcurrentHashMap();

    public final FramePool bitmapFactory;
    public final AnimatedImage animationSource;
    public final Bitmap.Config renderSettings;
    public final int cacheSettings;
    public final boolean loadSettings;

    public FrameLoaderPool(FramePool bitmapFactory, AnimatedImage animationSource, Bitmap.Config renderSettings, int cacheSettings,
            boolean loadSettings) {
        super();
        this.bitmapFactory = bitmapFactory;
        this.animationSource = animationSource;
        this.renderSettings = renderSettings;
        this.cacheSettings = cacheSettings;
        this.loadSettings = loadSettings;
    }
}
