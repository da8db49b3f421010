/*
 * Abstract ComponentActivity base that links in a Hilt component. The constructor adds
 * CommentScreenInjectionCallback as a listener that runs once the activity has a context.
 * generatedComponent creates one ActivityComponentManager on first request and returns its
 * component. The ViewModel factory is Hilt's activity factory, which wraps the default.
 */
package com.caldanix.android.lcs.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import comment.CommentScreenInjectionCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CommentScreenActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the check outside the lock sees the manager only after it is completely
   * constructed.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_CommentScreenActivity() {
    super();
    addOnContextAvailableListener(new CommentScreenInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Created lazily, at most once, with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, because a competing thread may have set it already.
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
