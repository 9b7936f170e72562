/*
 * Ordered map of preference keys to values, guarded by a freeze flag that is read as an
 * AtomicBoolean. Writes go through putValue, which checks the flag first, removes the key on null,
 * stores sets behind an unmodifiable view and copies byte arrays. asMap returns a read-only
 * snapshot with byte arrays copied again. equals and hashCode treat byte arrays by content, so two
 * instances holding equal bytes match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class MutablePreferences {
    public final LinkedHashMap values;
    public final ValueHolder frozen;

    public MutablePreferences(LinkedHashMap values, boolean frozen) {
        super();
        this.values = values;
        this.frozen = new ValueHolder(frozen);
    }

    public MutablePreferences(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }

    public final Map asMap() {
        Iterable entries = this.values.entrySet();
        // The capacity comes from the entry count through mapCapacity and is raised to at least
        // 16.
        int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(entries));
        LinkedHashMap copy;
        if (capacity < 16) {
            capacity = 16;
            copy = new LinkedHashMap(capacity);
        } else {
            copy = new LinkedHashMap(capacity);
        }

        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Pair pair;
            // Byte arrays are copied so callers cannot mutate stored values.
            if (entry.getValue() instanceof byte[]) {
                byte[] bytes = (byte[]) entry.getValue();
                pair = new Pair(entry.getKey(), Arrays.copyOf(bytes, bytes.length));
            } else {
                pair = new Pair(entry.getKey(), entry.getValue());
            }

            copy.put(pair.getFirst(), pair.getSecond());
        }

        // The returned map rejects changes, and later writes to this object do not show in it
        // because its entries were put into a separate map.
        return Collections.unmodifiableMap(copy);
    }

    public final void set(PreferenceKey key, Object value) {
        this.putValue(key, value);
    }

    public final void putValue(PreferenceKey key, Object value) {
        this.checkNotFrozen();
        Map map = this.values;
        if (value == null) {
            this.checkNotFrozen();
            map.remove(key);
        } else if (value instanceof Set) {
            // A set is stored behind an unmodifiable view, so it cannot be changed through the
            // stored value.
            Set set = Collections.unmodifiableSet(IterableUtils.toSet((Set) value));
            map.put(key, set);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            map.put(key, Arrays.copyOf(bytes, bytes.length));
        } else {
            map.put(key, value);
        }

    }

    public final void checkNotFrozen() {
        if (((AtomicBoolean) this.frozen.value).get()) {
            Errors.illegalState("Do not mutate preferences once returned to DataStore.");
        }

    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MutablePreferences)) {
            return false;
        } else {
            LinkedHashMap otherValues = ((MutablePreferences) other).values;
            LinkedHashMap ownValues = this.values;
            // A shared backing map means equal, a size mismatch means unequal, and two empty maps
            // are equal.
            if (otherValues == ownValues) {
                return true;
            } else if (otherValues.size() != ownValues.size()) {
                return false;
            } else if (otherValues.isEmpty()) {
                return true;
            } else {
                Iterator iterator = otherValues.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object ownValue = ownValues.get(entry.getKey());
                    // A missing key reads as null and counts as a mismatch, since putValue removes
                    // a key on null instead of storing it.
                    if (ownValue == null) {
                        return false;
                    }

                    Object value = entry.getValue();
                    boolean same;
                    // Byte arrays are compared by content.
                    if (value instanceof byte[]) {
                        same = ownValue instanceof byte[] && Arrays.equals((byte[]) value, (byte[]) ownValue);
                    } else {
                        same = ObjectUtils.areEqual(value, ownValue);
                    }

                    if (!same) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        Iterator iterator = this.values.entrySet().iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object value = ((Map.Entry) iterator.next()).getValue();
            // Only values feed the hash, and they are summed, so entry order does not matter. Byte
            // arrays hash by content to agree with equals.
            hash += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // Entries are joined one per line inside braces.
        return IterableUtils.joinToString(this.values.entrySet(), ",\n", "{\n", "\n}", Formatters.entryFormatter, 24);
    }
}
