/*
 * Declares the abstract accessors for the native runtime's deallocator, JSI context, thread
 * scheduler, event dispatcher and job registry, each supplied by a subclass.
 */
package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JSIContext;

public abstract class NativeRuntimeAccess {
    public abstract JNIDeallocator getJniDeallocator();

    public abstract JSIContext getJsiContext();

    public abstract ThreadScheduler getThreadScheduler();

    public abstract EventDispatcher getEventDispatcher();

    public abstract JobRegistry getJobRegistry();
}
