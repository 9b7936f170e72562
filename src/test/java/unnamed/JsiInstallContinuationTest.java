/*
 * Tests a continuation with two variants: one installs a JSI context on the app's worklet runtime
 * context, and the other reads bytes from a file handle. These tests pass 0 as the last
 * constructor argument for the install variant and 1 for the read variant. Install results are
 * read back through the worklet runtime context held by appContext.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import expo.modules.filesystem.FileSystemFileHandle;
import expo.modules.kotlin.jni.JSIContext;

import java.io.File;
import java.nio.file.Files;

import kotlin.ResultKt;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsiInstallContinuationTest {
    private final AppContext appContext = new AppContext();
    private final RuntimeModule module = new RuntimeModule(appContext);

    private WorkletRuntimeContext runtimeContext() {
        return (WorkletRuntimeContext) appContext.workletRuntimeContext.getValue();
    }

    @Test
    public void installsJsiOnceAndThenOnlyWarns() {
        // The first run returns Unit, records handle 42 and installs the module classes.
        assertSame(Unit.INSTANCE, new JsiInstallContinuation(module, 42L, null, 0).invoke(null, null));
        JSIContext installed = runtimeContext().getJsiContext();
        assertEquals(42L, installed.runtimeHandle);
        assertTrue(installed.moduleClassesInstalled);
        // A second run with another handle keeps the first context. It only adds a second
        // CoreLogging entry, which says the context is already installed.
        new JsiInstallContinuation(module, 7L, null, 0).invoke(null, null);
        assertSame(installed, runtimeContext().getJsiContext());
        assertEquals(2, ShadowLog.getLogsForTag("CoreLogging").size());
        assertTrue(ShadowLog.getLogsForTag("CoreLogging").get(1).msg.contains("already installed"));
    }

    @Test
    public void failedResumeIsRethrownBeforeInstalling() {
        IllegalStateException failure = new IllegalStateException("cancelled");
        JsiInstallContinuation continuation = new JsiInstallContinuation(module, 42L, null, 0);
        // A failed resume is rethrown as the same exception before any context is created.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> continuation.invokeSuspend(ResultKt.createFailure(failure))));
        assertNull(runtimeContext().getJsiContext());
    }

    @Test
    public void fileHandleVariantReturnsTheBytesRead() throws Exception {
        File file = File.createTempFile("handle", ".bin");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5});
        // The file holds five bytes and the request is for three, so the first three come back.
        Object read = new JsiInstallContinuation(new FileSystemFileHandle(file), 3L, null, 1).invoke(null, null);
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) read);
    }
}
