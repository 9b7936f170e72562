package unnamed;

import android.os.Bundle;

import kotlin.Pair;

public final class BundleUtils {
    /** A Bundle of the pairs' String values under their String keys. */
    public static Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            bundle.putString((String) pair.getFirst(), (String) pair.getSecond());
        }
        return bundle;
    }
}
