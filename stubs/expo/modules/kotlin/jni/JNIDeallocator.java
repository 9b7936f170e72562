// Stand-in for the expo modules core's JNI deallocator, which the native runtime owns.
package expo.modules.kotlin.jni;

public class JNIDeallocator {
}
