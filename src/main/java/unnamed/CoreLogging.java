package unnamed;

import android.util.Log;

public final class CoreLogging {
    public static final CoreLogging logger = new CoreLogging();

    /** Writes the message to android.util.Log at the given level. */
    public void log(LogLevel level, String message, Throwable cause) {
        if (level == LogLevel.Warn) {
            Log.w("CoreLogging", message, cause);
        } else {
            Log.i("CoreLogging", message, cause);
        }
    }
}
