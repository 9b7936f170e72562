/*
 * Has no members; WorkletRuntimeContext creates one eagerly and getJobRegistry returns it.
 */
package unnamed;

public final class JobRegistry {
}
