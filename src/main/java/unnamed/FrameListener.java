/*
 * A marker interface with no methods; AnimationFrameSource.onAttach takes one as its listener.
 */
package unnamed;

public interface FrameListener {
}
