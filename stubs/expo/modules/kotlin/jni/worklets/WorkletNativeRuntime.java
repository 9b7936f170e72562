// Stand-in for the native worklet runtime behind a runtime handle.
package expo.modules.kotlin.jni.worklets;

public class WorkletNativeRuntime {
    public final long runtimeHandle;

    public WorkletNativeRuntime(long runtimeHandle) {
        super();
        this.runtimeHandle = runtimeHandle;
    }
}
