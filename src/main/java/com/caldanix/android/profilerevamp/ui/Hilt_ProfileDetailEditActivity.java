/*
 * Base for the profile detail edit activity. Its constructor registers a ProfileDetailEditInjector
 * to run once a context is available. generatedComponent lazily builds one
 * ActivityComponentManager per instance and returns that manager's component, and the view-model
 * factory wraps the superclass factory.
 */
package com.caldanix.android.profilerevamp.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import profileinject.ProfileDetailEditInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileDetailEditActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ProfileDetailEditActivity() {
    addOnContextAvailableListener(new ProfileDetailEditInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // The first check avoids locking on the common path; the second, under the lock, keeps a
    // thread that lost the race from replacing the manager another thread already set.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
