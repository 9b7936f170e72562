/*
 * Builds a view intent for the stored uri and starts it, and is the action that a
 * PendingVerification runs once a session, or none, is known. The browser package comes from the
 * options or from the first Custom Tabs service found, and any non-empty headers travel as an
 * extra Bundle. CustomTabsConnectionHelper and VerificationConnection resolve their promise with
 * the Bundle this returns.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Browser;

import expo.modules.webbrowser.OpenBrowserOptions;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Starts the browser tab for uri in the given session (an IBinder, or null) and answers type=opened. */
public final class OpenBrowserAction implements Function1 {
    public final WebBrowserModule module;
    public final OpenBrowserOptions options;
    public final Uri uri;
    public final Map<String, String> headers;

    public OpenBrowserAction(WebBrowserModule module, OpenBrowserOptions options, Uri uri, Map<String, String> headers) {
        super();
        this.module = module;
        this.options = options;
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public Object invoke(Object session) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the intent; a null
        // package leaves it open to any matching handler.
        Intent intent = new Intent(Intent.ACTION_VIEW, this.uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage(WebBrowserModule.resolveBrowserPackage(this.module, this.options.getBrowserPackage()));
        Bundle extras = new Bundle();
        // session must be an IBinder or null; any other type fails the cast with
        // ClassCastException.
        extras.putBinder("android.support.customtabs.extra.SESSION", (IBinder) session);
        intent.putExtras(extras);
        // Null or empty headers add no extra; otherwise each entry is copied as a String.
        if (this.headers != null && !this.headers.isEmpty()) {
            Bundle headerBundle = new Bundle();
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                headerBundle.putString(header.getKey(), header.getValue());
            }
            intent.putExtra(Browser.EXTRA_HEADERS, headerBundle);
        }
        // Throws ActivityNotFoundException when no activity handles the intent, and nothing in
        // this method catches it.
        this.module.context.startActivity(intent);
        return BundleUtils.bundleOf(new Pair<>("type", "opened"));
    }
}
