/*
 * Tests the module's warm-up, cool-down and open functions against a fake browser that answers the
 * Custom Tabs service action. Each call goes through module.functions by name with a promise that
 * appends every resolve or reject to results in call order; some failures throw instead. Opening
 * with headers needs a secure origin and a bound service session. Such an open finishes only when
 * the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Browser;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.webbrowser.OpenBrowserOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserModuleTest {
    private static final String ACTION = "android.support.customtabs.action.CustomTabsService";
    private static final String BROWSER = "com.example.browser";
    private static final Map<String, String> HEADERS = Map.of("Authorization", "Bearer t");

    /**
     * The index of an entry matches the order in which the promise was settled, which
     * result(index) depends on.
     */
    private final List<Object> results = new ArrayList<>();
    private final PromiseHandle promise = new PromiseHandle() {
        @Override
        public void resolve(Object value) {
            results.add(value);
        }

        @Override
        public void reject(CodedException exception) {
            results.add(exception);
        }
    };
    private Application app;
    private WebBrowserModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ResolveInfo browser = new ResolveInfo();
        browser.serviceInfo = new ServiceInfo();
        browser.serviceInfo.packageName = BROWSER;
        // Only the package is set, which is enough for the module to find this browser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION), browser);
        module = new WebBrowserModule(app);
    }

    private void call(String name, Object... args) {
        module.functions.get(name).invoke(args, promise);
    }

    private void open(String url, Map<String, String> headers) {
        call("openBrowserAsync", url, new OpenBrowserOptions(null, headers));
    }

    private Bundle result(int index) {
        return (Bundle) results.get(index);
    }

    @Test
    public void warmsUpThenCoolsDown() {
        // The cast makes the varargs array hold one null rather than be null itself.
        call("warmUpAsync", (Object) null);
        call("coolDownAsync", (Object) null);
        call("coolDownAsync", (Object) null);
        assertEquals(BROWSER, result(0).getString("servicePackage"));
        assertEquals(BROWSER, result(1).getString("servicePackage"));
        // The warm-up and the first cool-down both report the package. The second cool-down has
        // nothing left to unbind and resolves an empty bundle.
        assertTrue(result(2).isEmpty());
        // Only one service connection is unbound in all.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void opensUrlWithoutHeaders() {
        open("https://example.com/a", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/a"), intent.getData());
        assertEquals(BROWSER, intent.getPackage());
        // Without headers, the browser is opened and the promise resolved at once, with no service
        // session.
        assertEquals("opened", result(0).getString("type"));
    }

    @Test
    public void opensUrlWithHeadersInTheServiceSession() {
        Binder session = new Binder();
        // Binding succeeds and hands back this Binder, which should end up as the session in the
        // started intent.
        shadowOf(app).setComponentNameAndServiceForBindService(null, session);
        open("https://example.com/a?b=1", HEADERS);
        // Nothing resolves until the main looper runs.
        assertTrue(results.isEmpty());
        shadowOf(app.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BROWSER, intent.getPackage());
        assertSame(session, intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
        assertEquals("Bearer t", intent.getBundleExtra(Browser.EXTRA_HEADERS).getString("Authorization"));
        assertEquals("opened", result(0).getString("type"));
        // After the open completes, no verification is left pending.
        assertNull(module.getConnectionHelper().pendingVerification);
    }

    @Test
    public void refusesHeadersOffASecureOriginOrWithoutAConnection() {
        // A plain http URL and a URL carrying user info are both refused by a throw.
        assertThrows(WebBrowserException.class, () -> open("http://example.com/a", HEADERS));
        assertThrows(WebBrowserException.class, () -> open("https://user:pw@example.com/a", HEADERS));
        // Once binding fails there is no session to carry the headers, so the open throws.
        shadowOf(app).declareActionUnbindable(ACTION);
        assertThrows(WebBrowserException.class, () -> open("https://example.com/a", HEADERS));
        // None of the three refusals settles the promise.
        assertTrue(results.isEmpty());
    }

    @Test
    public void refusesASecondOpenWhileOneAwaitsVerification() {
        // The main looper never runs here, so this open stays pending while it awaits
        // verification.
        open("https://example.com/a", HEADERS);
        WebBrowserException thrown = assertThrows(WebBrowserException.class, () -> open("https://example.com/b", HEADERS));
        assertTrue(thrown.getMessage().contains("awaiting origin verification"));
    }

    @Test
    public void opensWithoutSessionWhenVerificationBindIsRefused() {
        call("warmUpAsync", BROWSER);
        shadowOf(app).declareActionUnbindable(ACTION);
        // The bind for verification is refused, yet the browser still opens, only without a
        // session binder.
        open("https://example.com/a", HEADERS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNull(intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
        // Index 1, because the warm-up result is at index 0.
        assertEquals("opened", result(1).getString("type"));
        assertNull(module.getConnectionHelper().pendingVerification);
    }
}
