/*
 * Returns a new list of the array's non-null elements, in their order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static List filterNotNull(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
