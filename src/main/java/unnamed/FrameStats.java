/*
 * Process-wide counters shared by every caller; the atomic integers take increments from any
 * thread without locks, and trackedCallbacks is a concurrent map with untyped entries.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameStats {
    public static final ConcurrentHashMap trackedCallbacks = new ConcurrentHashMap();
    public static final AtomicInteger hitCount = new AtomicInteger();
    public static final AtomicInteger reuseCount = new AtomicInteger();
    public static final AtomicInteger missCount = new AtomicInteger();
}
