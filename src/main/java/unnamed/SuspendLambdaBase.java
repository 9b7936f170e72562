package unnamed;

/** A suspend lambda of the given arity, made for the completion continuation. */
public abstract class SuspendLambdaBase implements ContinuationHandle {
    public final int arity;
    public final ContinuationHandle completion;

    public SuspendLambdaBase(int arity, ContinuationHandle completion) {
        super();
        this.arity = arity;
        this.completion = completion;
    }

    public abstract ContinuationHandle create(Object value, ContinuationHandle completion);

    public abstract Object invokeSuspend(Object result);
}
