/*
 * A Runnable that dispatches on a variant number; only variant 5 does any work, and every other
 * value returns with no effect.
 */
package unnamed;

/** Variant 5: the verification timeout of a PendingVerification (arg) on a CustomTabsConnectionHelper (owner). */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int variant;
    public final Object arg;

    public TaskRunnable(Object owner, int variant, Object arg) {
        super();
        this.owner = owner;
        this.variant = variant;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (this.variant == 5) {
            CustomTabsConnectionHelper helper = (CustomTabsConnectionHelper) this.owner;
            PendingVerification pending = (PendingVerification) this.arg;
            // Cancelling first removes this pending open's other posted callbacks, then its
            // verification connection is unbound and the tab opens with no session.
            helper.cancelPending(pending);
            // pending.connection must be set before this runs, or unbindService receives null.
            helper.context.unbindService(pending.connection);
            helper.completeWithoutVerification(pending, pending.connection.origin);
        }
    }
}
