/*
 * Four constants whose ordinals follow declaration order, starting with Function at zero.
 */
package unnamed;

public enum FunctionKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction;
}
