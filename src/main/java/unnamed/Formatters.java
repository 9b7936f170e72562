package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class Formatters {
    /** "  key = value" for a map entry. */
    public static final Function1 entryFormatter = entry -> "  " + ((Map.Entry) entry).getKey() + " = " + ((Map.Entry) entry).getValue();
}
