/*
 * Runs one of three promise-based browser operations, chosen by variant: 0 warms up the resolved
 * Custom Tabs package, 1 cools it down, and any other value opens a URL. Each case reads its
 * arguments from an array and settles the given promise. Opening without extra headers runs
 * OpenBrowserAction at once. With headers, it validates the URL and then, under the connection
 * helper's lock, records a single pending verification with a timeout and binds a
 * VerificationConnection for the URL's origin to the browser's Custom Tabs service. Every
 * throwable is rethrown unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.webbrowser.OpenBrowserOptions;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomTabsAction implements Function2 {
    public final WebBrowserModule module;
    public final int variant;

    public CustomTabsAction(WebBrowserModule module, int variant) {
        this.variant = variant;
        this.module = module;
    }

    @Override
    public Object invoke(Object args, Object promiseArg) {
        try {
            switch (this.variant) {
                case 0: {
                    Object[] arguments = (Object[]) args;
                    PromiseHandle promise = (PromiseHandle) promiseArg;
                    String requestedPackage = (String) arguments[0];
                    WebBrowserModule module = this.module;
                    // The resolved package is the one warmed up, and it is echoed back in the
                    // result bundle.
                    String servicePackage = WebBrowserModule.resolveBrowserPackage(module, requestedPackage);
                    module.getConnectionHelper().warmUp(servicePackage);
                    promise.resolve(BundleUtils.bundleOf(new Pair<>("servicePackage", servicePackage)));
                    return Unit.INSTANCE;
                }
                case 1: {
                    Object[] arguments = (Object[]) args;
                    PromiseHandle promise = (PromiseHandle) promiseArg;
                    String requestedPackage = (String) arguments[0];
                    WebBrowserModule module = this.module;
                    String servicePackage = WebBrowserModule.resolveBrowserPackage(module, requestedPackage);
                    // A false result from coolDown resolves the promise with an empty bundle
                    // rather than failing it.
                    if (module.getConnectionHelper().coolDown(servicePackage)) {
                        promise.resolve(BundleUtils.bundleOf(new Pair<>("servicePackage", servicePackage)));
                    } else {
                        promise.resolve(new Bundle());
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Object[] arguments = (Object[]) args;
                    PromiseHandle promise = (PromiseHandle) promiseArg;
                    Object url = arguments[0];
                    OpenBrowserOptions options = (OpenBrowserOptions) arguments[1];
                    Uri uri = Uri.parse((String) url);
                    Map<String, String> additionalHeaderFields = options.getAdditionalHeaderFields();
                    // The action is built before validation so the same object can either run now
                    // or wait inside the pending verification.
                    OpenBrowserAction openAction = new OpenBrowserAction(this.module, options, uri, additionalHeaderFields);
                    if (additionalHeaderFields != null) {
                        // Headers are only allowed for an HTTPS URL with a host and without user info.
                        boolean secureOrigin = false;
                        if ("https".equalsIgnoreCase(uri.getScheme())) {
                            String host = uri.getHost();
                            // A URL with user info, an empty host or a scheme other than https is
                            // therefore rejected before any connection is attempted.
                            secureOrigin = host != null && host.length() != 0 && uri.getUserInfo() == null;
                        }
                        if (!secureOrigin) {
                            throw new WebBrowserException("Authentication headers require an HTTPS URL without URL credentials. Update the authentication URL.",
                                    null);
                        }

                        String browserPackage = WebBrowserModule.resolveBrowserPackage(this.module, options.getBrowserPackage());
                        // The origin keeps the scheme and authority but drops the path, query and
                        // fragment.
                        Uri origin = uri.buildUpon().scheme("https").path(null).query(null).fragment(null).build();
                        CustomTabsConnectionHelper helper = this.module.getConnectionHelper();
                        synchronized (helper) {
                            // Only one verification can be pending per helper, so a second open
                            // with headers fails while the first is still outstanding.
                            if (helper.pendingVerification != null) {
                                throw new WebBrowserException("A browser is awaiting origin verification. Wait for it to finish before opening another.",
                                        null);
                            }
                            if (!helper.ensureConnection(browserPackage)) {
                                throw new WebBrowserException("Could not connect to the selected browser. Use a browser that supports Custom Tabs.",
                                        null);
                            }
                            PendingVerification pending = new PendingVerification(promise, openAction);
                            helper.pendingVerification = pending;
                            // Schedule a timeout 30 seconds from now.
                            helper.handler.postAtTime(new TaskRunnable(helper, 5, pending), pending, SystemClock.uptimeMillis() + 30000L);
                            VerificationConnection connection = new VerificationConnection(helper, pending, origin);
                            pending.connection = connection;
                            // API 29 and later also bind as not perceptible.
                            int bindFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                    ? Context.BIND_AUTO_CREATE | Context.BIND_NOT_PERCEPTIBLE : Context.BIND_AUTO_CREATE;
                            try {
                                Intent intent = new Intent("android.support.customtabs.action.CustomTabsService")
                                        .setPackage(browserPackage);
                                if (!helper.context.bindService(intent, connection, bindFlags)) {
                                    helper.cancelPending(pending);
                                    helper.completeWithoutVerification(pending, origin);
                                }
                            } catch (Exception e) {
                                // A failure while binding fails the pending request. A
                                // CodedException passes through unchanged, a PlatformException
                                // becomes ERR_UNSPECIFIED_ANDROID_EXCEPTION with its message and
                                // cause, and anything else is wrapped as an UnexpectedException.
                                helper.failPending(pending, e instanceof CodedException ? (CodedException) e
                                        : e instanceof PlatformException
                                        ? new CodedException("ERR_UNSPECIFIED_ANDROID_EXCEPTION",
                                        ((PlatformException) e).getMessage(), ((PlatformException) e).getCause())
                                        : new UnexpectedException(e));
                            }
                        }
                    } else {
                        // Without headers, the action runs immediately and its return value
                        // resolves the promise.
                        promise.resolve(openAction.invoke(null));
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables leave invoke without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
