/*
 * Manages bound connections to browsers' Custom Tabs services, at most one per package name, and a
 * single open that waits on origin verification. ensureConnection binds a connection and records
 * it, warmUp does only that, and coolDown unbinds the connection and drops it. The waiting open
 * sits in pendingVerification: cancelPending clears it and removes its callbacks from the
 * main-thread handler, while completeWithoutVerification and failPending settle its promise. Every
 * method that touches the map or the pending field locks on this helper, and
 * VerificationConnection takes the same lock before it reads the field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import expo.modules.kotlin.exception.CodedException;

import java.util.HashMap;
import java.util.Map;

/** Holds the Custom Tabs service connections by package and the one pending origin verification. */
public final class CustomTabsConnectionHelper {
    public final Context context;
    public final Handler handler;
    public PendingVerification pendingVerification;
    public final Map<String, ServiceConnection> connections;

    public CustomTabsConnectionHelper(Context context) {
        super();
        this.context = context;
        // Bound to the main looper, so anything posted here runs on the main thread; cancelPending
        // uses the pending object as the removal token.
        this.handler = new Handler(Looper.getMainLooper());
        this.connections = new HashMap<>();
    }

    /** True when a connection to the package's Custom Tabs service is held or could be bound. */
    public synchronized boolean ensureConnection(String browserPackage) {
        // A package already in the map counts as connected without a new bind, so repeated
        // warm-ups bind only once.
        if (this.connections.containsKey(browserPackage)) {
            return true;
        }
        // A null package can't be bound, so it reports false and nothing is stored.
        if (browserPackage == null) {
            return false;
        }
        // Both callbacks are empty; only holding the binding matters, since BIND_AUTO_CREATE keeps
        // the service running while it is bound.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(browserPackage);
        boolean bound = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // A failed bind records nothing, so the next call for the same package tries to bind
        // again.
        if (bound) {
            this.connections.put(browserPackage, connection);
        }
        return bound;
    }

    public boolean warmUp(String browserPackage) {
        return this.ensureConnection(browserPackage);
    }

    /** Unbinds and forgets the package's connection; true when there was one. */
    public synchronized boolean coolDown(String browserPackage) {
        // remove both finds the entry and drops it, so a second coolDown for the same package
        // returns false and does not unbind twice.
        ServiceConnection connection = this.connections.remove(browserPackage);
        if (connection == null) {
            return false;
        }
        this.context.unbindService(connection);
        return true;
    }

    public synchronized void cancelPending(PendingVerification pending) {
        // Only the current pending open is cleared; a call for an older, replaced one changes
        // nothing and leaves the newer open's callbacks in place.
        if (this.pendingVerification == pending) {
            this.pendingVerification = null;
            this.handler.removeCallbacksAndMessages(pending);
        }
    }

    public void completeWithoutVerification(PendingVerification pending, Uri origin) {
        Log.w("CustomTabsConnection", "Origin " + origin + " was not verified; opening without a session");
        // invoke(null) puts a null session binder in the intent, and the promise resolves with the
        // Bundle the action returns.
        pending.promise.resolve(pending.openAction.invoke(null));
    }

    public void failPending(PendingVerification pending, CodedException exception) {
        // Cancels first, so callbacks posted under this pending open are removed before the
        // promise is rejected.
        this.cancelPending(pending);
        pending.promise.reject(exception);
    }
}
