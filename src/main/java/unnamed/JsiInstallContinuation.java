/*
 * Coroutine body with two variants that share a captured target and runtime handle. Variant 0
 * installs JSI interop on the worklet runtime context of a RuntimeModule's app context, at most
 * once per context, while holding that context's lock and tracing the work. Variant 1 calls q on a
 * FileSystemFileHandle with the handle and returns its result. create copies the variant and
 * captured values into a new instance for each completion, and invoke starts that copy with Unit.
 */
package unnamed;

import android.os.Trace;

import expo.modules.filesystem.FileSystemFileHandle;
import expo.modules.kotlin.jni.JSIContext;
import expo.modules.kotlin.jni.WorkletRuntimeInstaller;
import expo.modules.kotlin.jni.worklets.WorkletNativeRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JsiInstallContinuation extends SuspendLambdaBase implements Function2 {
    public final int variant;
    public final Object target;
    public final long runtimeHandle;

    public JsiInstallContinuation(Object target, long runtimeHandle, ContinuationHandle completion, int variant) {
        // Arity 2 matches the scope and completion parameters of Function2.
        super(2, completion);
        this.variant = variant;
        this.target = target;
        this.runtimeHandle = runtimeHandle;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        switch (this.variant) {
            case 0: {
                return new JsiInstallContinuation(this.target, this.runtimeHandle, completion, 0);
            }
            default: {
                return new JsiInstallContinuation(this.target, this.runtimeHandle, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScopeHandle coroutineScope = (ScopeHandle) scope;
        ContinuationHandle continuation = (ContinuationHandle) completion;
        switch (this.variant) {
            case 0: {
                // Each call runs on a fresh copy bound to the given continuation rather than on
                // this instance.
                return ((JsiInstallContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((JsiInstallContinuation) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                // A failed result passed in is rethrown before any work starts.
                CompatUtils.throwOnFailure(result);
                WorkletRuntimeContext runtimeContext = (WorkletRuntimeContext) ((RuntimeModule) this.target).getAppContext().workletRuntimeContext.getValue();
                long runtimeHandle = this.runtimeHandle;
                synchronized (runtimeContext) {
                    // A context that already holds a JSIContext is left unchanged and only a
                    // warning is logged, so repeated calls never reinstall.
                    if (runtimeContext.jsiContext != null) {
                        LoggerExtensions.warn(CoreLogging.logger, "\u26a0\ufe0f JSI interop was already installed");
                    } else {
                        Trace.beginSection(ResultContractBase.toTraceSectionName("[ExpoModulesCore] ".concat(runtimeContext + ".install on runtime " + runtimeHandle)));
                        try {
                            new WorkletNativeRuntime(runtimeHandle);
                            JSIContext context = new WorkletRuntimeInstaller(runtimeContext).a(runtimeHandle);
                            // The context must be stored before installModuleClasses, which reads
                            // it back through getJsiContext.
                            runtimeContext.jsiContext = context;
                            runtimeContext.getJsiContext().installModuleClasses();
                            CoreLogging.logger.log(LogLevel.Info, "\u2705 JSI interop was installed", null);
                        } finally {
                            // Ending the section in finally keeps trace sections balanced even
                            // when installation throws.
                            Trace.endSection();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                CompatUtils.throwOnFailure(result);
                FileSystemFileHandle handle = (FileSystemFileHandle) this.target;
                return handle.q(this.runtimeHandle);
        }
    }
}
