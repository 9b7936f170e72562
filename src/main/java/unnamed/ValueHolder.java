package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        super();
        this.value = value;
    }

    /** Holds a frozen flag. */
    public ValueHolder(boolean frozen) {
        this(new AtomicBoolean(frozen));
    }

    /** The frame count of the AnimatedImageInfo held. */
    public int getFrameCount() {
        return ((AnimatedImageInfo) this.value).image.getFrameCount();
    }
}
