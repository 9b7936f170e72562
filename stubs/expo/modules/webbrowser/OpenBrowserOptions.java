// Stand-in for the expo web browser module's options record for openBrowserAsync.
package expo.modules.webbrowser;

import java.util.Map;

public class OpenBrowserOptions {
    private final String browserPackage;
    private final Map<String, String> additionalHeaderFields;

    public OpenBrowserOptions(String browserPackage, Map<String, String> additionalHeaderFields) {
        super();
        this.browserPackage = browserPackage;
        this.additionalHeaderFields = additionalHeaderFields;
    }

    public String getBrowserPackage() {
        return this.browserPackage;
    }

    public Map<String, String> getAdditionalHeaderFields() {
        return this.additionalHeaderFields;
    }
}
