/*
 * Tests a session that serves frames of an animated image. The fake animation paints each frame
 * one solid colour, so a single pixel shows which frame a reference holds. The tests check render
 * counts, shared clones, the fallback frame served while frames are not ready, loader parking by
 * key, frame-duration clamping and target sizing. The FrameStats counters are static and shared
 * across tests, so each test reads a counter first and asserts only the change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatedFrameSessionTest {
    /**
     * Frame n is filled with COLORS[n], so an animation here can have at most four frames.
     */
    private static final int[] COLORS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};

    /** Fills each frame with its own colour and counts the renders. */
    private static final class ColorAnimation implements AnimatedImage {
        final int frames;
        final int width;
        final int height;
        /**
         * Counts renderFrame calls, so a test can prove a frame was rendered only once.
         */
        int renders;

        ColorAnimation(int frames, int width, int height) {
            this.frames = frames;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFrameCount() {
            return frames;
        }

        public void renderFrame(int frameNumber, Bitmap bitmap) {
            renders++;
            bitmap.eraseColor(COLORS[frameNumber]);
        }
    }

    /**
     * The same window size goes to the loader pool. 2000 sits in the duration slot that the
     * clamping test below varies.
     */
    private static AnimatedFrameSession session(String key, ColorAnimation animation, int window) {
        FrameLoaderPool provider = new FrameLoaderPool(new FramePool(), animation, Bitmap.Config.ARGB_8888, window, false);
        return new AnimatedFrameSession(key, new ValueHolder(new AnimatedImageInfo(animation, 2000)), new FramePool(), provider, true);
    }

    private static int color(FrameReference frame) {
        return frame.get().getPixel(0, 0);
    }

    @Test
    public void singleFrameRendersOnceAndHandsOutClones() {
        ColorAnimation animation = new ColorAnimation(1, 40, 20);
        AnimatedFrameSession session = session("single", animation, 1);
        FrameReference first = session.getFrame(0, 40, 20);
        // Frame 5 of a one-frame animation still resolves to frame 0 without a second render. The
        // result is a new reference over the same bitmap.
        FrameReference second = session.getFrame(5, 40, 20);
        assertEquals(1, animation.renders);
        assertNotSame(first, second);
        assertSame(first.get(), second.get());
        assertEquals(COLORS[0], color(second));
        // The references are released separately: closing one leaves its clone valid.
        first.close();
        assertTrue(second.isValid());
    }

    @Test
    public void servesEachFrameAndTheNearestEarlierOneWhenNotReady() {
        AnimatedFrameSession session = session("multi", new ColorAnimation(4, 40, 20), 1);
        int misses = FrameStats.missCount.get();
        // A fresh multi-frame session has nothing ready, so the request returns null and counts
        // one miss.
        assertNull(session.getFrame(0, 40, 20));
        assertEquals(misses + 1, FrameStats.missCount.get());
        // Marker value, checked at the end to show that none of the calls below touch this entry.
        FrameStats.trackedCallbacks.put(session.callback, 7);

        session.updateSize(40, 20);
        int reuses = FrameStats.reuseCount.get();
        // Frame 3 is not ready here, and the test expects frame 1's colour in its place, counted
        // as one reuse.
        FrameReference nearest = session.getFrame(3, 40, 20);
        assertEquals(COLORS[1], color(nearest));
        assertEquals(reuses + 1, FrameStats.reuseCount.get());

        int hits = FrameStats.hitCount.get();
        for (int frame = 0; frame < 4; frame++) {
            FrameReference reference = session.getFrame(frame, 40, 20);
            assertEquals(40, reference.get().getWidth());
            assertEquals(COLORS[frame], color(reference));
        }
        // Once frames are ready, each of the four requests is a hit and returns its own colour at
        // width 40.
        assertEquals(hits + 4, FrameStats.hitCount.get());
        // The cached entry for frame 1, which stood in for frame 3, is expected to be marked stale
        // afterwards.
        assertTrue(((CachedFrame) session.cache.cachedFrames.get(1)).stale);
        assertEquals(7, FrameStats.trackedCallbacks.get(session.callback));
    }

    @Test
    public void releaseParksTheLoaderForTheNextSessionWithTheKey() {
        ColorAnimation animation = new ColorAnimation(4, 40, 20);
        AnimatedFrameSession first = session("parked", animation, 1);
        FrameBufferLoader loader = first.getOrCreateCache();
        // release parks the loader under the session key and marks the session inactive.
        first.release();
        assertFalse(first.active);
        AnimatedFrameSession second = session("parked", animation, 1);
        assertSame(loader, second.getOrCreateCache());
        // Handing the parked loader to the next session with the same key removes it from the
        // static map.
        assertFalse(FrameLoaderPool.cachedLoaders.containsKey("parked"));
    }

    @Test
    public void framesShorterThanAMillisecondClampTheRate() {
        ColorAnimation animation = new ColorAnimation(4, 40, 20);
        FrameLoaderPool provider = new FrameLoaderPool(new FramePool(), animation, Bitmap.Config.ARGB_8888, 1, false);
        for (int durationMs : new int[] {0, 3}) {
            AnimatedFrameSession session = new AnimatedFrameSession("short", new ValueHolder(new AnimatedImageInfo(animation, durationMs)), new FramePool(), provider, true);
            // Durations of 0 and 3 are both expected to give a frameDurationMs of 1000.
            assertEquals(1000, session.frameDurationMs);
        }
    }

    @Test
    public void targetSizeKeepsTheAspectRatio() {
        AnimatedFrameSession session = session("size", new ColorAnimation(4, 400, 200), 1);
        // 400x200 scaled by the larger of 300/400 and 100/200 (0.75) gives 300x150, which keeps
        // the 2:1 ratio and covers the request.
        FrameSize wide = session.computeTargetSize(300, 100);
        assertEquals(300, wide.width);
        assertEquals(150, wide.height);
        // For 100x150 the larger ratio is 150/200 = 0.75 again, so the result is the same 300x150.
        FrameSize tall = session.computeTargetSize(100, 150);
        assertEquals(300, tall.width);
        assertEquals(150, tall.height);
    }
}
