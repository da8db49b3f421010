/*
 * Base FragmentActivity that gives the downloads content list screen a Hilt activity component and
 * a Hilt-aware default ViewModel factory. Its constructor registers FeedbackRunnable as a
 * context-available listener, and the component manager is created lazily, once per activity.
 */
package com.caldanix.android.downloads.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import downloadsui.FeedbackRunnable;


public abstract class Hilt_DownloadsContentListActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DownloadsContentListActivity() {
    // The listener runs when the activity's context becomes available, which happens during
    // onCreate.
    addOnContextAvailableListener(new FeedbackRunnable(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field means concurrent first calls build a single
    // ActivityComponentManager, and later calls skip the lock.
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
    // Wraps the framework's default factory so Hilt can provide ViewModels with their
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
