/*
 * Keeps rendered animation frames in a map from frame number to CachedFrame and serves them to
 * callers. prepareFrames starts the window at lastFrameNumber, closes cached frames that fall
 * outside it, and renders each window frame that is missing, closed or of another size into a new
 * bitmap from pool. getFrameResult walks down from the requested number to the first usable frame
 * and returns a clone, so the caller owns a separate reference that it must close. Both methods
 * lock on the loader, so a render pass and a lookup never interleave.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Renders the frames of an animation into bitmaps and keeps a window of them, from the last frame
 * shown through the windowLength frames after it.
 */
public final class FrameBufferLoader {
    public final FramePool bitmapFactory;
    public final FramePool pool;
    public final CircularIndex frameIndex;
    public final Bitmap.Config bitmapConfig;
    public final AnimatedImage renderer;
    public final boolean singleFrame;
    public final int windowLength;
    public final boolean fallbackOnEmptySize;
    public final Map frameLookup;
    public final Map cachedFrames;
    public int windowStart;
    public int lastFrameNumber;
    public FrameReference singleFrameRef;

    public FrameBufferLoader(FramePool bitmapFactory, FramePool pool, CircularIndex frameIndex, ValueHolder config,
            Bitmap.Config bitmapConfig, int windowLength, boolean fallbackOnEmptySize) {
        super();
        this.bitmapFactory = bitmapFactory;
        this.pool = pool;
        this.frameIndex = frameIndex;
        this.bitmapConfig = bitmapConfig;
        this.renderer = ((AnimatedImageInfo) config.value).image;
        this.singleFrame = this.renderer.getFrameCount() == 1;
        this.windowLength = windowLength;
        this.fallbackOnEmptySize = fallbackOnEmptySize;
        this.frameLookup = new HashMap();
        this.cachedFrames = new HashMap();
    }

    /** Renders each frame of the window that has no valid, fresh frame of this size; frames outside it turn stale and close. */
    public synchronized void prepareFrames(int width, int height) {
        // windowStart records the start that this pass uses.
        this.windowStart = this.lastFrameNumber;
        Set<Integer> window = new HashSet<>();
        // The bound is inclusive, giving windowLength + 1 offsets: with 10 frames, start 8 and
        // windowLength 3, wrap gives 8, 9, 0, 1. Extra offsets that repeat numbers collapse in the
        // set, and a frame count of zero makes wrap throw ArithmeticException.
        for (int offset = 0; offset <= this.windowLength; offset++) {
            window.add(this.frameIndex.wrap(this.windowStart + offset));
        }
        for (Object entry : this.cachedFrames.entrySet()) {
            CachedFrame frame = (CachedFrame) ((Map.Entry) entry).getValue();
            // Only frames that are not yet stale get closed, so a frame that stays out of the
            // window is closed once across many passes and keeps its map entry.
            if (!window.contains(((Map.Entry) entry).getKey()) && !frame.stale) {
                frame.stale = true;
                frame.reference.close();
            }
        }
        for (int number : window) {
            CachedFrame frame = (CachedFrame) this.cachedFrames.get(number);
            // isValid is checked before get, so a closed frame's bitmap is never read; a cached
            // 100x100 frame is re-rendered when 200x200 is asked.
            if (frame != null && !frame.stale && frame.reference.isValid()
                    && frame.reference.get().getWidth() == width && frame.reference.get().getHeight() == height) {
                continue;
            }
            // Closes the old reference before replacing it; close does nothing on a reference that
            // is already closed.
            if (frame != null) {
                frame.reference.close();
            }
            // Each render takes a fresh bitmap from pool in bitmapConfig, and the renderer draws
            // this frame number into it.
            FrameReference created = this.pool.createBitmap(width, height, this.bitmapConfig);
            this.renderer.renderFrame(number, created.get());
            this.frameLookup.put(number, number);
            // The new CachedFrame starts out not stale and replaces any earlier entry for this
            // number.
            this.cachedFrames.put(number, new CachedFrame(created));
        }
    }

    /** Frame n when ready (SUCCESS), else the nearest earlier ready one (NEAREST), else MISSING; the frame a clone. */
    public synchronized ResultPair getFrameResult(int frameNumber) {
        // Searches only downward and stops at frame 0, never wrapping to the last frame: asking
        // for 5 when only 2 and 3 are usable returns 3 as NEAREST.
        for (int number = frameNumber; number >= 0; number--) {
            CachedFrame frame = (CachedFrame) this.cachedFrames.get(number);
            if (frame != null && !frame.stale && frame.reference.isValid()) {
                // clone raises the shared count from 1 to 2, so a later close in prepareFrames
                // leaves the bitmap alive until the caller closes the clone too.
                return new ResultPair(frame.reference.clone(), number == frameNumber ? FrameStatus.SUCCESS : FrameStatus.NEAREST, 9, false);
            }
        }
        // A negative frameNumber skips the loop and ends here as well.
        return new ResultPair(null, FrameStatus.MISSING, 9, false);
    }
}
