/*
 * Base ComponentActivity that gives the downloads course screen a Hilt activity component and a
 * Hilt-aware default ViewModel factory. The constructor registers AnalysisListener for when the
 * context becomes available, and generatedComponent builds the component manager lazily, once per
 * activity.
 */
package com.caldanix.android.downloads.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import downloadsui.AnalysisListener;


public abstract class Hilt_DownloadsCourseActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DownloadsCourseActivity() {
    addOnContextAvailableListener(new AnalysisListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips synchronization after the first call; the locked check ensures that
    // only one ActivityComponentManager is built if two threads race.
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
    // Hilt wraps the platform's default factory so that injected ViewModels can be created from
    // this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
