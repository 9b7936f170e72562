/*
 * Holds one value fixed at construction; ResultContractBase.getSynchronousResult returns this
 * type.
 */
package unnamed;

public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        super();
        this.value = value;
    }
}
