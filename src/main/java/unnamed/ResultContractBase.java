package unnamed;

import android.content.Intent;

/** An activity result contract: the intent to launch for an input, and the output parsed from the result. */
public abstract class ResultContractBase {
    public abstract Intent createIntent(ActivityContext context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /** A result known without launching, or null to launch. */
    public SynchronousResult getSynchronousResult(ActivityContext context, Object input) {
        return null;
    }

    /** Cuts a name to the 127 characters that Trace accepts. */
    public static String toTraceSectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
