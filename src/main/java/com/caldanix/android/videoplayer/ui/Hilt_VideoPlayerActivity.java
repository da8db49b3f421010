/*
 * Creates the Hilt component once, when it is first asked for, under double-checked locking. It
 * wraps the default ViewModel factory with Hilt's. Injection is left to an InjectionListener that
 * receives this activity.
 */
package com.caldanix.android.videoplayer.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.videoplayer.InjectionListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that owns the Hilt component for VideoPlayerActivity and injects it once a
 * context is available.
 */
public abstract class Hilt_VideoPlayerActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager created under the lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Not read in this class; it is public, so the listener given this activity can reach it.
     */
    public boolean injected = false;

    public Hilt_VideoPlayerActivity() {
        // Registered in the constructor so it is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the activity's own default factory to Hilt's factory, which wraps it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
