/*
 * Holds the AppContext it was built with and returns that same instance from getAppContext.
 */
package unnamed;

public final class RuntimeModule {
    private final AppContext appContext;

    public RuntimeModule(AppContext appContext) {
        super();
        this.appContext = appContext;
    }

    public AppContext getAppContext() {
        return this.appContext;
    }
}
