/*
 * A reference-counted handle to one bitmap, where each clone shares its source's AtomicInteger.
 * The count starts at one, clone adds one and close takes one away, and the bitmap is recycled
 * when the count reaches zero. get never checks closed, so callers test isValid first.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

/** A shared reference to a frame bitmap: clones share one count, and the last close recycles it. */
public final class FrameReference {
    private final Bitmap bitmap;
    private final AtomicInteger count;
    private boolean closed;

    public FrameReference(Bitmap bitmap) {
        this(bitmap, new AtomicInteger(1));
    }

    private FrameReference(Bitmap bitmap, AtomicInteger count) {
        super();
        this.bitmap = bitmap;
        this.count = count;
    }

    public Bitmap get() {
        return this.bitmap;
    }

    public synchronized boolean isValid() {
        return !this.closed;
    }

    @Override
    public synchronized FrameReference clone() {
        // Cloning a closed handle throws instead of reviving a count that may already be zero.
        if (this.closed) {
            throw new IllegalStateException("FrameReference is closed");
        }
        this.count.incrementAndGet();
        return new FrameReference(this.bitmap, this.count);
    }

    public synchronized FrameReference cloneOrNull() {
        // Returns null instead of throwing when closed; the lock is reentrant, so the nested clone
        // call goes ahead.
        return this.closed ? null : this.clone();
    }

    public synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            // With a source and one clone the count is 2; closing both brings it to 0 and
            // recycles, and closing one handle twice decrements only once.
            if (this.count.decrementAndGet() == 0) {
                this.bitmap.recycle();
            }
        }
    }
}
