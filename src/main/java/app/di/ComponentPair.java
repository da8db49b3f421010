package app.di;

/**
 * A new pair is made on every getPair call, so compare its fields, not the instances.
 */
public final class ComponentPair {
    public final AppModule component;
    public final ScopedComponent scope;

    public ComponentPair(AppModule appModule, ScopedComponent scopedComponent) {
        this.component = appModule;
        this.scope = scopedComponent;
    }
}
