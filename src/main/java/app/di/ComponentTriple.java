/*
 * Fragment component builder: the fragment passed in is ignored, and build returns a new
 * ModuleInjector made from the AppModule and the activity component, through which fragments reach
 * the activity's view model factories and repository.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ComponentTriple implements FragmentComponentBuilder {
    public final AppModule component;
    public final ActivityCImpl scope;

    public ComponentTriple(AppModule appModule, ScopedComponent scopedComponent, ActivityCImpl activityInjector) {
        this.component = appModule;
        this.scope = activityInjector;
    }

    @Override
    public final ComponentTriple fragment(Fragment fragment) {
        return this;
    }

    @Override
    public final ModuleInjector build() {
        return new ModuleInjector(this.component, this.scope);
    }
}
