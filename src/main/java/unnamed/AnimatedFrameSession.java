/*
 * Serves frames of an animated image, keyed by a string, from a FrameBufferLoader that is fetched
 * lazily from a static pool of parked loaders or built new from the provider's settings. getFrame
 * and updateSize first size the target through computeTargetSize and then ask the loader. getFrame
 * also tallies each outcome into FrameStats counters. release parks the loader in
 * FrameLoaderPool.cachedLoaders under the key and drops the session's own reference, so the next
 * getOrCreateCache for that key, from this or any other session, takes it back out. Frame and size
 * calls set the active flag and release clears it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class AnimatedFrameSession implements AnimationFrameSource {
    /**
     * Its value is read as an AnimatedImageInfo for the image size and total duration, and it also
     * supplies the frame count.
     */
    public final ValueHolder config;
    public final int frameDurationMs;
    public final int maxWidth;
    public final int maxHeight;
    public final FrameSessionCallback callback;
    /**
     * Identifies this session's loader in the shared pool, so sessions built with the same key
     * hand one loader between them.
     */
    public final String key;
    public int pendingDelay;
    public final FramePool pool;
    public final FrameLoaderPool provider;
    public final boolean keepAspectRatio;
    public boolean active;
    /**
     * The loader this session currently owns. It is null until first use and null again after
     * release.
     */
    public FrameBufferLoader cache;

    public AnimatedFrameSession(String key, ValueHolder config, FramePool pool, FrameLoaderPool provider, boolean keepAspectRatio) {
        super();
        this.config = config;
        this.pool = pool;
        this.provider = provider;
        this.keepAspectRatio = keepAspectRatio;
        // A null key falls back to the string form of this object's hash code.
        this.key = key == null ? String.valueOf(this.hashCode()) : key;
        this.maxWidth = ((AnimatedImageInfo) config.value).image.getWidth();
        this.maxHeight = ((AnimatedImageInfo) config.value).image.getHeight();
        // Integer division. 2000 ms over 20 frames gives 100 per frame, then 1000 / 100 = 10.
        // A per-frame time below 1 ms counts as 1, and results below 1 are clamped to 1.
        long interval = 1000L / Math.max(1, ((AnimatedImageInfo) config.value).durationMs / config.getFrameCount());
        this.frameDurationMs = (int) (interval < 1L ? 1L : interval);
        this.pendingDelay = this.frameDurationMs;
        this.active = true;
        this.callback = new FrameSessionCallback(this);
    }

    @Override
    public void release() {
        // Releasing a session that never loaded still builds a loader here and parks it.
        FrameBufferLoader loader = this.getOrCreateCache();
        if (loader != null) {
            // Park the loader so a later session with the same key can reuse it.
            FrameLoaderPool.cachedLoaders.put(this.key, new TimestampedEntry(loader, new Date()));
        }

        this.cache = null;
        this.active = false;
    }

    @Override
    public void dispose() {
        this.getOrCreateCache();
        this.release();
    }

    @Override
    public void onAttach(AnimationHost host, FrameBackend backend, FrameListener listener, int frameNumber) {
        // No-op.
    }

    @Override
    public FrameReference getFrame(int frameNumber, int width, int height) {
        FrameStatus success = FrameStatus.SUCCESS;
        // Both the single-frame and multi-frame paths render at the size from computeTargetSize,
        // not at the raw requested width and height.
        FrameSize size = this.computeTargetSize(width, height);
        FrameBufferLoader loader = this.getOrCreateCache();
        ResultPair result;
        if (loader != null) {
            int targetWidth = size.width;
            int targetHeight = size.height;
            // A single-frame image renders frame 0 once into an ARGB_8888 bitmap, keeps that
            // reference on the loader and hands out clones. With no usable cached bitmap and a
            // zero target dimension, the result is MISSING.
            if (loader.singleFrame) {
                FrameReference cached = loader.singleFrameRef;
                FrameReference copy;
                // A null from cloneOrNull means the cached reference can no longer be shared, so
                // frame 0 is rendered again into a new bitmap.
                if (cached != null && (copy = cached.cloneOrNull()) != null) {
                    result = new ResultPair(copy, success, 9, false);
                } else if (targetWidth != 0 && targetHeight != 0) {
                    FrameReference created = loader.bitmapFactory.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    loader.renderer.renderFrame(0, created.get());
                    loader.singleFrameRef = created;
                    result = new ResultPair(created.clone(), success, 9, false);
                } else {
                    result = new ResultPair(null, FrameStatus.MISSING, 9, false);
                }
            } else {
                // frameLookup maps the requested number to a cached one. With no mapping, or with
                // fallbackOnEmptySize set and a zero target dimension, the loader resolves the
                // frame itself through getFrameResult.
                Integer cachedNumber = (Integer) loader.frameLookup.get(frameNumber);
                if (loader.fallbackOnEmptySize && (targetWidth == 0 || targetHeight == 0)) {
                    result = loader.getFrameResult(frameNumber);
                } else if (cachedNumber == null) {
                    result = loader.getFrameResult(frameNumber);
                } else {
                    loader.lastFrameNumber = cachedNumber;
                    CachedFrame frame = (CachedFrame) loader.cachedFrames.get(cachedNumber);
                    // A cached frame that is marked stale or whose reference is no longer valid
                    // counts as absent. The loader then prepares frames at the target size and
                    // fetches the cached number again.
                    if (frame == null || frame.stale || !frame.reference.isValid()) {
                        frame = null;
                    }
                    if (frame != null) {
                        CircularIndex index = loader.frameIndex;
                        int start = loader.windowStart;
                        int number = cachedNumber;
                        int end = index.wrap(loader.windowLength + start);
                        // The loaded window may wrap around the last frame index.
                        if (start < end ? start <= number && number <= end
                                : start <= number && number <= index.maxIndex || number >= 0 && number <= end) {
                            // Only when the frame lies inside the current window does
                            // prepareFrames run again before the clone is returned. Outside the
                            // window the clone is returned without it.
                            loader.prepareFrames(targetWidth, targetHeight);
                        }
                        result = new ResultPair(frame.reference.clone(), success, 9, false);
                    } else {
                        loader.prepareFrames(targetWidth, targetHeight);
                        result = loader.getFrameResult(cachedNumber);
                    }
                }
            }
        } else {
            result = null;
        }

        if (result != null) {
            FrameSessionCallback callback = this.callback;
            ConcurrentHashMap tracked = FrameStats.trackedCallbacks;
            if (!tracked.containsKey(callback)) {
                // The first time a callback is seen, it is registered with 20 percent of its
                // capacity, truncated. For example, a capacity of 50 gives 10.
                tracked.put(callback, (int) (callback.capacity * 0.2F));
            }

            // Each of the three status ordinals increments its own counter. Any other ordinal
            // returns null at once, without marking the session active.
            switch (((FrameStatus) result.second).ordinal()) {
                case 0 -> FrameStats.hitCount.incrementAndGet();
                case 1 -> FrameStats.reuseCount.incrementAndGet();
                case 2 -> FrameStats.missCount.incrementAndGet();
                default -> {
                    WhenErrors.noWhenBranchMatched();
                    return null;
                }
            }
        }

        // A null result, which comes only from a null loader, still marks the session active and
        // returns null.
        this.active = true;
        if (result != null) {
            return (FrameReference) result.first;
        }

        return null;
    }

    @Override
    public void updateSize(int width, int height) {
        // Nonpositive requested sizes and an image with a zero width or height are ignored.
        // Single-frame loaders are also skipped, since getFrame renders them on demand.
        if (width > 0 && height > 0) {
            if (this.maxWidth > 0) {
                if (this.maxHeight > 0) {
                    this.active = true;
                    FrameSize size = this.computeTargetSize(width, height);
                    FrameBufferLoader loader = this.getOrCreateCache();
                    if (loader != null) {
                        if (loader.singleFrame) {
                            return;
                        }
                        loader.prepareFrames(size.width, size.height);
                    }
                }
            }
        }
    }

    /**
     * Without keepAspectRatio, the full image size is used. Otherwise, a request smaller than the
     * image on either side caps the driving side at the image size and derives the other from the
     * image ratio, truncated. Height drives only when it is strictly larger than width. For
     * example, a 400x300 image asked for 200x100 gives 200x150. A request at least as large as the
     * image on both sides gets the full size.
     */
    public FrameSize computeTargetSize(int width, int height) {
        if (!this.keepAspectRatio) {
            return new FrameSize(this.maxWidth, this.maxHeight);
        } else {
            if (width < this.maxWidth || height < this.maxHeight) {
                double ratio = (double) this.maxWidth / (double) this.maxHeight;
                if (height > width) {
                    int targetHeight = Math.min(height, this.maxHeight);
                    return new FrameSize((int) ((double) targetHeight * ratio), targetHeight);
                }

                int targetWidth = Math.min(width, this.maxWidth);
                return new FrameSize(targetWidth, (int) ((double) targetWidth / ratio));
            }

            return new FrameSize(this.maxWidth, this.maxHeight);
        }
    }

    /**
     * Removes this key's parked entry under the map's lock, so only one session can take a given
     * entry. The entry's timestamp is discarded. Without an entry, a new loader is built. Either
     * way, the loader is kept until release.
     */
    public FrameBufferLoader getOrCreateCache() {
        if (this.cache == null) {
            ConcurrentHashMap loaders = FrameLoaderPool.cachedLoaders;
            TimestampedEntry entry;
            FrameBufferLoader loader;
            synchronized (loaders) {
                entry = (TimestampedEntry) loaders.get(this.key);
                if (entry != null) {
                    loaders.remove(this.key);
                }
            }
            if (entry != null) {
                loader = entry.value;
            } else {
                loader = new FrameBufferLoader(this.provider.bitmapFactory, this.pool, new CircularIndex(this.provider.animationSource),
                        this.config, this.provider.bitmapConfig, this.provider.windowLength, this.provider.fallbackOnEmptySize);
            }
            this.cache = loader;
        }

        return this.cache;
    }
}
