/*
 * Base activity that builds its Hilt component lazily. It triggers field injection as soon as a
 * context is available, through the SplashContextListener registered in the constructor.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile lets the double-checked locking in generatedComponent publish the manager safely,
     * so no thread sees a half-built instance.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    /**
     * SplashContextListener checks and sets this flag so injection runs only once per activity
     * instance.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels are created through Hilt's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
