/*
 * Asks android.util.Log whether the FragmentManager tag is loggable at level.
 */
package unnamed;

import android.util.Log;

public final class FragmentLogging {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
