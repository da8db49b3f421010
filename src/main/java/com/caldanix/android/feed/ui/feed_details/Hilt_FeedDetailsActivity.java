/*
 * Abstract AppCompatActivity base that wires in a Hilt component. The constructor registers
 * FeedDetailInjectionCallback to run once a context is available. generatedComponent builds one
 * ActivityComponentManager on its first call and returns that manager's component. ViewModel
 * creation goes through Hilt's activity factory.
 */
package com.caldanix.android.feed.ui.feed_details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import feeddetail.FeedDetailInjectionCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FeedDetailsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that sees it non-null at the first check also sees the manager fully
   * built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FeedDetailsActivity() {
    super();
    addOnContextAvailableListener(new FeedDetailInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily, at most once, with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have set it while this one
        // waited.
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
