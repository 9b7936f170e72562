/*
 * Wraps a base Context without overrides, so every call reaches that base.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityContext extends ContextWrapper {
    public ActivityContext(Context base) {
        super(base);
    }
}
