// Stand-in for the native JS runtime's JSI context: it records that the module classes were installed.
package expo.modules.kotlin.jni;

public class JSIContext {
    public final long runtimeHandle;
    public boolean moduleClassesInstalled;

    public JSIContext(long runtimeHandle) {
        super();
        this.runtimeHandle = runtimeHandle;
    }

    public void installModuleClasses() {
        this.moduleClassesInstalled = true;
    }
}
