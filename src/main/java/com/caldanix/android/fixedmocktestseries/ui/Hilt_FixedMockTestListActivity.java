/*
 * Abstract ComponentActivity base that hooks in a Hilt component. The constructor adds
 * FixedMockTestListInjectionCallback as a listener that runs once a context is available.
 * generatedComponent creates a single ActivityComponentManager on demand and returns the component
 * it holds. The default ViewModel factory is Hilt's activity factory.
 */
package com.caldanix.android.fixedmocktestseries.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.mocktest.compose.FixedMockTestListInjectionCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FixedMockTestListActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the unlocked null check never sees a half-constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FixedMockTestListActivity() {
    super();
    addOnContextAvailableListener(new FixedMockTestListInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily, at most once, with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Without this second check, two threads racing past the first one could each build a
        // manager.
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
        this, super.getDefaultViewModelProviderFactory());
  }
}
