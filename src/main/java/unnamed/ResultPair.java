/*
 * An immutable pair; the constructor ignores defaults and marker and stores only first and second.
 */
package unnamed;

public final class ResultPair {
    public final Object first;
    public final Object second;

    public ResultPair(Object first, Object second, int defaults, boolean marker) {
        super();
        this.first = first;
        this.second = second;
    }
}
