/*
 * Builds a map from the pairs, in order; when a key repeats, the last pair's value wins.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PairUtils {
    public static Map toMap(Iterable<Pair> pairs) {
        return MapsKt.toMap((Iterable) pairs);
    }
}
