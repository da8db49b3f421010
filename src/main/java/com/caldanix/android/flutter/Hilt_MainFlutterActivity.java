/*
 * Abstract FlutterFragmentActivity base that attaches a Hilt component. The constructor adds
 * MainFlutterActivityCallback as a listener for when a context becomes available.
 * generatedComponent builds one ActivityComponentManager on first use and hands back its
 * component. The default ViewModel factory is replaced by Hilt's activity factory.
 */
package com.caldanix.android.flutter;

import androidx.lifecycle.ViewModelProvider;

import io.flutter.embedding.android.FlutterFragmentActivity;

import app.flutter.bridge.MainFlutterActivityCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainFlutterActivity extends FlutterFragmentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the first, unlocked read sees the manager only once it is fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainFlutterActivity() {
    addOnContextAvailableListener(new MainFlutterActivityCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily, at most once, with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock in case another thread assigned it while this one was
        // blocked.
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
