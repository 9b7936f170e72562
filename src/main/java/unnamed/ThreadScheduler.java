/*
 * Has no members; WorkletRuntimeContext creates one eagerly and getThreadScheduler returns it.
 */
package unnamed;

public final class ThreadScheduler {
}
