/*
 * A marker interface with no methods; AnimationFrameSource.onAttach takes one as its host.
 */
package unnamed;

public interface AnimationHost {
}
