/*
 * Drives the module from warm-up to cool-down and prints each outcome rather than asserting it. It
 * registers a browser for the Custom Tabs service action and makes binding succeed. It then warms
 * up, opens a URL with an authorization header, runs the main looper so the open can finish,
 * prints the started activity and cools down.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.webbrowser.OpenBrowserOptions;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part for the web browser module: a browser to find, calls by name, and a promise that prints. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo browser = new ResolveInfo();
        browser.serviceInfo = new ServiceInfo();
        browser.serviceInfo.packageName = "com.example.browser";
        browser.serviceInfo.name = "com.example.browser.CustomTabsService";
        // Without a resolver for this action the module would find no browser to warm up or open.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService"), browser);
        // Makes bindService calls connect and hand back this Binder as the service.
        shadowOf(app).setComponentNameAndServiceForBindService(null, new Binder());

        PromiseHandle promise = new PromiseHandle() {
            @Override
            public void resolve(Object value) {
                System.out.println("resolved: " + value);
            }

            @Override
            public void reject(CodedException exception) {
                System.out.println("rejected: " + exception.getCode() + " " + exception.getMessage());
            }
        };
        WebBrowserModule module = new WebBrowserModule(app);
        // A null argument leaves the browser choice to the module.
        module.functions.get("warmUpAsync").invoke(new Object[] {null}, promise);
        module.functions.get("openBrowserAsync").invoke(new Object[] {"https://example.com/a?b=1",
                new OpenBrowserOptions(null, Map.of("Authorization", "Bearer t"))}, promise);
        // An open with headers resolves only after the main looper runs, so the promise prints
        // nothing before this line.
        shadowOf(app.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + started + " extras: " + started.getExtras());
        module.functions.get("coolDownAsync").invoke(new Object[] {null}, promise);
    }
}
