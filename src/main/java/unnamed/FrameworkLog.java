package unnamed;

import android.util.Log;

public final class FrameworkLog {
    /** Logs a warning under the tag class's simple name. */
    public static void warn(Class tag, String format, Object[] args) {
        Log.w(tag.getSimpleName(), String.format(format, args));
    }
}
