package unnamed;

/** Declaration order sets the hit, reuse and miss counters that AnimatedFrameSession bumps. */
public enum FrameStatus {
    SUCCESS,
    NEAREST,
    MISSING;
}
