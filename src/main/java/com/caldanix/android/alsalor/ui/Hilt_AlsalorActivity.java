/*
 * Provides lazy, thread-safe creation of the Hilt activity component and routes default ViewModel
 * creation through Hilt's activity factory. The constructor registers a context-available
 * listener, and `generatedComponent` builds the `ActivityComponentManager` on first use.
 * `componentManager` is shared across threads, and `injected` is a flag kept in this base class.
 */
package com.caldanix.android.alsalor.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import alsalor.ContextListener;

public abstract class Hilt_AlsalorActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the `volatile` field lets later calls skip the lock, and the
        // second null check under `componentLock` stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_AlsalorActivity() {
        // The listener is registered during construction, so it is in place before the context
        // becomes available in `onCreate`.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt's activity factory is consulted first,
        // with the superclass factory passed along for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
