/*
 * Tests a preference map keyed by PreferenceKey. Values are copied when set and when snapshotted,
 * byte arrays compare by content, toString has a fixed layout, and a frozen instance refuses
 * writes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MutablePreferencesTest {
    private static final PreferenceKey NAME = new PreferenceKey("name");
    private static final PreferenceKey TAGS = new PreferenceKey("tags");
    private static final PreferenceKey DATA = new PreferenceKey("data");

    @Test
    public void snapshotsHoldCopiesOfWhatWasSet() {
        MutablePreferences preferences = new MutablePreferences(false);
        Set<String> tags = new HashSet<>(Set.of("a"));
        byte[] data = {1, 2};
        preferences.set(TAGS, tags);
        preferences.set(DATA, data);
        preferences.set(NAME, "x");
        // Changing the set and the array after they were stored must not reach the stored values.
        tags.add("b");
        data[0] = 9;
        Map snapshot = preferences.asMap();
        // Setting null removes the key, as checked below, while the earlier snapshot still holds
        // "x".
        preferences.set(NAME, null);
        ((byte[]) snapshot.get(DATA))[1] = 9;

        assertEquals(Set.of("a"), snapshot.get(TAGS));
        // The stored bytes stay {1, 2} after the snapshot's array was written, so asMap hands out
        // copies.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) preferences.asMap().get(DATA));
        assertEquals("x", snapshot.get(NAME));
        assertFalse(preferences.asMap().containsKey(NAME));
        // Snapshots cannot be modified.
        assertThrows(UnsupportedOperationException.class, () -> snapshot.put(NAME, "y"));
    }

    @Test
    public void byteArraysCompareAndHashByContent() {
        MutablePreferences first = new MutablePreferences(false);
        MutablePreferences second = new MutablePreferences(false);
        first.set(DATA, new byte[] {1, 2});
        second.set(DATA, new byte[] {1, 2});
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // A difference in one byte makes the maps unequal.
        second.set(DATA, new byte[] {1, 3});
        assertNotEquals(first, second);
    }

    @Test
    public void toStringListsEntriesInBraces() {
        MutablePreferences preferences = new MutablePreferences(false);
        preferences.set(NAME, "x");
        // The key does not fix a value type, so an Integer can be stored under the tags key.
        preferences.set(TAGS, 3);
        // Each entry appears on its own line as "key = value", indented two spaces, with commas
        // between entries and the braces on lines of their own.
        assertEquals("{\n  name = x,\n  tags = 3\n}", preferences.toString());
    }

    @Test
    public void frozenPreferencesRefuseChanges() {
        MutablePreferences preferences = new MutablePreferences(true);
        // true in the constructor freezes the map, so set throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> preferences.set(NAME, "x"));
    }
}
