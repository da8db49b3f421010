package app.di;

import androidx.multidex.MultiDexApplication;

import com.caldanix.android.app.AppController;

import managers.ComponentFactory;
import managers.ComponentManager3;
import components.GeneratedComponentOwner;

public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentOwner {

    /**
     * Component manager created with the application; generatedComponent delegates to it.
     */
    public final ComponentManager3 injector = new ComponentManager3(new ComponentFactory() {});

    @Override
    public final Object generatedComponent() {
        return this.injector.generatedComponent();
    }

    /**
     * Guards this instance against running initialization twice.
     */
    public boolean initialized = false;

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            AppInitializer initializer = (AppInitializer) generatedComponent();
            // Fails fast if this application is not the AppController
            AppController appController = (AppController) this;
            initializer.initialize();
        }
        // Initialization runs before super.onCreate, so injection is done before the superclass
        // setup runs.
        super.onCreate();
    }
}
