/*
 * Usable as a hash key because equals and hashCode both use only name; a null name makes either of
 * them throw NullPointerException.
 */
package unnamed;

/** A preference's key, equal by name. */
public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        super();
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof PreferenceKey && this.name.equals(((PreferenceKey) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
