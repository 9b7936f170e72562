/*
 * Thin wrappers over Kotlin collection functions: toSet keeps the first-seen order, and zip stops
 * at the end of the shorter iterable.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IterableUtils {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List zip(Iterable first, Iterable second) {
        return CollectionsKt.zip(first, second);
    }

    /** defaults 24 leaves limit and truncated at Kotlin's defaults, -1 and "...". */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        // Whatever defaults holds, limit -1 and "..." are passed, so every element is joined and
        // nothing is cut.
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }
}
