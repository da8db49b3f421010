/*
 * Wires Hilt dependency injection into the payment confirmation activity. The constructor
 * registers a PaymentContextListener to run once a context is available. generatedComponent lazily
 * builds one ActivityComponentManager, and the ViewModel factory is wrapped so Hilt can supply
 * ViewModels.
 */
package com.caldanix.android.activities.ui.confirmation.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import payment.PaymentContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PaymentConfirmation extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile is needed by the double-checked locking below, so a thread that skips the lock still
   * sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PaymentConfirmation() {
    addOnContextAvailableListener(new PaymentContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
