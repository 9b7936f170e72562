package unnamed;

import kotlin.collections.MapsKt;

public final class MapUtils {
    /** The capacity a hash map needs to hold expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
