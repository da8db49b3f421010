/*
 * Builder for the activity-retained component: it keeps only the AppModule, and each build call
 * returns a new ScopedComponent over it, so callers must keep the result to reuse its lazily
 * created lifecycle.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppModule component;

    public ComponentHolder(AppModule appModule) {
        this.component = appModule;
    }

    /**
     * The retained component binds nothing from the holder, so it is not kept.
     */
    @Override
    public final ComponentHolder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        return this;
    }

    @Override
    public final ScopedComponent build() {
        return new ScopedComponent(this.component);
    }
}
