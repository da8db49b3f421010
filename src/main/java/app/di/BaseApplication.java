/*
 * Application base that owns the app-wide Hilt component and runs its one-time initialize step
 * before the normal Application start.
 */
package app.di;

import androidx.multidex.MultiDexApplication;

import com.caldanix.android.app.AppController;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    /**
     * Supplies a new AppModule bound to this application's context; the manager calls it when
     * generatedComponent is first asked for and returns that same component on later calls.
     */
    public final ApplicationComponentManager injector = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppModule(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.injector.generatedComponent();
    }

    public boolean initialized = false;

    @Override
    public void onCreate() {
        // The flag keeps initialize from running twice if onCreate is entered again. The cast to
        // AppInitializer throws ClassCastException unless the component built above implements it,
        // and initialize runs before super.onCreate.
        if (!initialized) {
            initialized = true;
            AppInitializer initializer = (AppInitializer) generatedComponent();
            // Fails fast if this application is not the AppController
            AppController appController = (AppController) this;
            initializer.initialize();
        }
        super.onCreate();
    }
}
