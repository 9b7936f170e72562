/*
 * The service connection for one pending open. When the browser's service connects, it claims the
 * pending slot under the helper's lock, unbinds itself and runs the open action with the service
 * binder as its session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

/** Opens the pending tab in the session of the service that answered. */
public final class VerificationConnection implements ServiceConnection {
    public final CustomTabsConnectionHelper helper;
    public final PendingVerification pending;
    public final Uri origin;

    public VerificationConnection(CustomTabsConnectionHelper helper, PendingVerification pending, Uri origin) {
        super();
        this.helper = helper;
        this.pending = pending;
        this.origin = origin;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (this.helper) {
            // If the slot now holds another open, or was already cleared as TaskRunnable variant 5
            // does, this callback does nothing, so the promise is settled only once.
            if (this.helper.pendingVerification != this.pending) {
                return;
            }
            this.helper.cancelPending(this.pending);
        }
        // The unbind and the resolve run outside the lock, so starting the activity does not hold
        // up other helper calls.
        this.helper.context.unbindService(this);
        this.pending.promise.resolve(this.pending.openAction.invoke(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
