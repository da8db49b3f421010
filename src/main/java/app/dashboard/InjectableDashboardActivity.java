/*
 * Base activity that gives the dashboard Hilt injection. Its constructor registers an
 * ActivityInjector, which injects once the context is available. generatedComponent lazily creates
 * one ActivityComponentManager per activity. The default view model factory is wrapped, so view
 * models are created through Hilt's activity factory.
 */
package app.dashboard;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Provides Hilt injection for MyDashboardActivity.
 */
public abstract class InjectableDashboardActivity
        extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableDashboardActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the manager is set. The second check under the lock keeps two threads from both creating
        // a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
