/*
 * View-model component builder: it keeps the SavedStateHandle passed in and hands it, with the
 * AppModule and retained component, to a new ViewModelCImpl on each build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ProviderHolder implements ViewModelComponentBuilder {
    public final AppModule component;
    public final ScopedComponent scope;
    public SavedStateHandle savedStateHandle;

    public ProviderHolder(AppModule appModule, ScopedComponent scopedComponent) {
        this.component = appModule;
        this.scope = scopedComponent;
    }

    @Override
    public final ProviderHolder savedStateHandle(SavedStateHandle handle) {
        // This must be called before build, otherwise the field is still null when the view model
        // component is created.
        this.savedStateHandle = handle;
        return this;
    }

    /**
     * No view model here reads its lifecycle, so it is not kept.
     */
    @Override
    public final ProviderHolder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public final ViewModelCImpl build() {
        return new ViewModelCImpl(this.component, this.scope, this.savedStateHandle);
    }
}
