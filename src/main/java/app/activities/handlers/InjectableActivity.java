/*
 * Base activity that lazily builds its Hilt component manager and injects itself once a context
 * exists. The constructor registers ContextAvailableListener, which reads this class's injected
 * flag and calls generatedComponent() to inject on the first context. The default view-model
 * factory is wrapped by Hilt so view models can receive injected dependencies.
 */
package app.activities.handlers;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile makes the double-checked locking in generatedComponent() publish a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists. The inner check, made under the
        // lock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
