/*
 * Pairs a FrameBufferLoader with a Date; both references are final, though the Date object itself
 * can still change.
 */
package unnamed;

import java.util.Date;

public final class TimestampedEntry {
    public final FrameBufferLoader value;
    public final Date time;

    public TimestampedEntry(FrameBufferLoader value, Date time) {
        super();
        this.value = value;
        this.time = time;
    }
}
