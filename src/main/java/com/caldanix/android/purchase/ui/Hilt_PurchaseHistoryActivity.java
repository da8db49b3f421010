/*
 * Base for the purchase history activity. The constructor hooks a PurchaseHistoryContextListener
 * into context availability. generatedComponent returns the component of an
 * ActivityComponentManager that is created on first use and reused afterwards, and the default
 * view-model factory is the superclass factory wrapped by DefaultViewModelFactories.
 */
package com.caldanix.android.purchase.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.purchase.flow.PurchaseHistoryContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PurchaseHistoryActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PurchaseHistoryActivity() {
    addOnContextAvailableListener(new PurchaseHistoryContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazy, lock-guarded creation: only the first caller to enter the synchronized block finds the
    // field null and builds the manager.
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
