/*
 * A marker type with no methods; AnimationFrameSource.onAttach receives one as its backend.
 */
package unnamed;

public interface FrameBackend {
}
