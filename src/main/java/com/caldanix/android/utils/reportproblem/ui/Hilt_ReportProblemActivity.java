/*
 * Creates the activity's Hilt component once, when it is first asked for. On the first
 * context-available callback, it casts that component to FeatureInjector and injects the activity.
 * The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.caldanix.android.utils.reportproblem.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import feature.FeatureInjector;

/**
 * Base activity that owns the Hilt component for ReportProblemActivity and injects it once a
 * context is available.
 */
public abstract class Hilt_ReportProblemActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager created under the lock is seen fully built by threads that read it
     * without the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards against injecting a second time if the callback fires again.
     */
    public boolean injected = false;

    public Hilt_ReportProblemActivity() {
        // Registered in the constructor so it is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((FeatureInjector) generatedComponent()).injectReportProblemActivity();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
