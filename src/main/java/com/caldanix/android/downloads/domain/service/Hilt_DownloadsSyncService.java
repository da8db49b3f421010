/*
 * Base service that injects its dependencies through Hilt when it is created. generatedComponent
 * builds the ServiceComponentManager on first use under double-checked locking, and onCreate uses
 * it to inject this instance before the platform's own onCreate runs.
 */
package com.caldanix.android.downloads.domain.service;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;


import syncservice.DownloadsSyncService_GeneratedInjector;

public abstract class Hilt_DownloadsSyncService extends Service implements GeneratedComponentManager<Object> {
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
  public void onCreate() {
    // The injected flag keeps injection to a single run even if onCreate is called again on this
    // instance. The cast requires the running object to be a DownloadsSyncService, or a
    // ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((DownloadsSyncService_GeneratedInjector) generatedComponent()).injectDownloadsSyncService((DownloadsSyncService) this);
    }
    super.onCreate();
  }
}
