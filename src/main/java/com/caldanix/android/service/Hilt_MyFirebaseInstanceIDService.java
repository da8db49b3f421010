/*
 * Messaging service base that injects its MyFirebaseInstanceIDService subclass once, in onCreate,
 * through a component from a lazily created, lock-guarded ServiceComponentManager.
 */
package com.caldanix.android.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import firebaseinject.FirebaseServiceInjector;

public abstract class Hilt_MyFirebaseInstanceIDService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // The injected flag stops a repeated onCreate on the same instance from injecting twice;
    // injection runs before super.onCreate so fields are set before the superclass starts.
    if (!injected) {
      injected = true;
      ((FirebaseServiceInjector) generatedComponent()).injectMyFirebaseInstanceIDService((MyFirebaseInstanceIDService) this);
    }
    super.onCreate();
  }
}
