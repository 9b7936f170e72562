// Stand-in for the native installer of JSI interop on a worklet runtime.
package expo.modules.kotlin.jni;

public class WorkletRuntimeInstaller {
    public final Object runtimeContext;

    public WorkletRuntimeInstaller(Object runtimeContext) {
        super();
        this.runtimeContext = runtimeContext;
    }

    /** Returns a new JSI context for the runtime behind runtimeHandle. */
    public JSIContext a(long runtimeHandle) {
        return new JSIContext(runtimeHandle);
    }
}
