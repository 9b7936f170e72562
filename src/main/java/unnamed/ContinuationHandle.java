/*
 * A marker type with no methods; SuspendLambdaBase implements it and keeps another one as its
 * completion.
 */
package unnamed;

public interface ContinuationHandle {
}
