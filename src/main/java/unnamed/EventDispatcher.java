/*
 * Has no members; WorkletRuntimeContext holds one instance as its dispatcher.
 */
package unnamed;

public final class EventDispatcher {
}
