package app.di;

/**
 * Holds only the application module and captures nothing else.
 */
public final class ComponentRef {
    public final AppModule component;

    public ComponentRef(AppModule appModule) {
        this.component = appModule;
    }
}
