package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppContext {
    /** The worklet runtime context, made on first use. */
    public final Lazy workletRuntimeContext = LazyKt.lazy(WorkletRuntimeContext::new);
}
