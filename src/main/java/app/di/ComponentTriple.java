package app.di;

/**
 * Pairs the application module with its activity-level component.
 */
public final class ComponentTriple {
    public final AppModule component;
    public final ActivityInjector2 scope;

    public ComponentTriple(AppModule appModule, ScopedComponent scopedComponent, ActivityInjector2 activityInjector) {
        this.component = appModule;
        this.scope = activityInjector;
    }
}
