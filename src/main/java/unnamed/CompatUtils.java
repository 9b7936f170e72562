package unnamed;

import android.content.Context;
import android.os.Process;

import kotlin.ResultKt;

public final class CompatUtils {
    /** The context's answer for this process: 0 when granted, -1 when denied. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Rethrows the exception of a failed resume result. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
