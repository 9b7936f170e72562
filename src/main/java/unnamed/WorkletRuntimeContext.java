/*
 * Implements NativeRuntimeAccess by returning fields. The deallocator, scheduler, dispatcher and
 * registry are created with the object, and each getter returns that same instance on every call.
 * jsiContext is the only field that can change, and getJsiContext returns whatever was last
 * assigned to it.
 */
package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JSIContext;

/** The runtime services of a worklet runtime; jsiContext stays null until JSI interop is installed. */
public final class WorkletRuntimeContext extends NativeRuntimeAccess {
    /**
     * Public and non-final, so code outside can assign it; getJsiContext may return null, so
     * callers check for it.
     */
    public JSIContext jsiContext;
    public final JNIDeallocator jniDeallocator = new JNIDeallocator();
    public final ThreadScheduler threadScheduler = new ThreadScheduler();
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final JobRegistry jobRegistry = new JobRegistry();

    @Override
    public JNIDeallocator getJniDeallocator() {
        return this.jniDeallocator;
    }

    @Override
    public JSIContext getJsiContext() {
        return this.jsiContext;
    }

    @Override
    public ThreadScheduler getThreadScheduler() {
        return this.threadScheduler;
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return this.eventDispatcher;
    }

    @Override
    public JobRegistry getJobRegistry() {
        return this.jobRegistry;
    }
}
