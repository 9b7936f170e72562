package unnamed;

/** An open that waits for the browser's service to answer before the tab starts. */
public final class PendingVerification {
    public final PromiseHandle promise;
    public final OpenBrowserAction openAction;
    public VerificationConnection connection;

    public PendingVerification(PromiseHandle promise, OpenBrowserAction openAction) {
        super();
        this.promise = promise;
        this.openAction = openAction;
    }
}
