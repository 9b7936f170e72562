package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/** The web browser module: its async functions by name, each called with Object[] args and a PromiseHandle. */
public final class WebBrowserModule {
    public final Context context;
    public final Map<String, Function2> functions;
    private CustomTabsConnectionHelper connectionHelper;

    public WebBrowserModule(Context context) {
        super();
        this.context = context;
        this.functions = Map.of("warmUpAsync", new CustomTabsAction(this, 0), "coolDownAsync", new CustomTabsAction(this, 1),
                "openBrowserAsync", new CustomTabsAction(this, 2));
    }

    public synchronized CustomTabsConnectionHelper getConnectionHelper() {
        if (this.connectionHelper == null) {
            this.connectionHelper = new CustomTabsConnectionHelper(this.context);
        }
        return this.connectionHelper;
    }

    /** The requested package, or else the first one with a Custom Tabs service, or null. */
    public static String resolveBrowserPackage(WebBrowserModule module, String requested) {
        if (requested != null) {
            return requested;
        }
        List<ResolveInfo> services = module.context.getPackageManager()
                .queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        return services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
    }
}
