package app.di;

import supplier.ComponentSupplier;

/**
 * Supplies components from the application module and its scoped component.
 */
public final class ProviderHolder implements ComponentSupplier {
    public final AppModule component;
    public final ScopedComponent scope;

    public ProviderHolder(AppModule appModule, ScopedComponent scopedComponent) {
        this.component = appModule;
        this.scope = scopedComponent;
    }
}
