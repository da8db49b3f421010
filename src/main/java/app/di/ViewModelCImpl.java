package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * View model component built for one view model request from the application module and the
 * activity's retained component. The handle is the one the factory made for that request.
 */
public final class ViewModelCImpl extends FragmentInjector {
    public final AppModule appModule;
    public final ScopedComponent scope;
    public final SavedStateHandle savedStateHandle;

    public ViewModelCImpl(AppModule appModule, ScopedComponent scopedComponent, SavedStateHandle savedStateHandle) {
        this.appModule = appModule;
        this.scope = scopedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    // TODO stage 2: one provider per @HiltViewModel class named in ActivityInjector2.getViewModelKeys.
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.emptyMap();
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
