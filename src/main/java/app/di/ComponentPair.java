package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * A new pair is made on every activityComponentBuilder call, so compare its fields, not the instances.
 */
public final class ComponentPair implements ActivityComponentBuilder {
    public final AppModule component;
    public final ScopedComponent scope;

    public ComponentPair(AppModule appModule, ScopedComponent scopedComponent) {
        this.component = appModule;
        this.scope = scopedComponent;
    }

    @Override
    public final ComponentPair activity(Activity activity) {
        return this;
    }

    @Override
    public final ActivityCImpl build() {
        return new ActivityCImpl(this.component, this.scope);
    }
}
