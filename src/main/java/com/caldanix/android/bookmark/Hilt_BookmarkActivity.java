/*
 * Base activity that supplies a Hilt activity component for the bookmark screen and lets Hilt wrap
 * its default ViewModel factory. The constructor registers BookmarkInjectionCallback to run when
 * the activity's context becomes available. generatedComponent creates the
 * ActivityComponentManager on first use with double-checked locking, so there is one manager per
 * activity.
 */
package com.caldanix.android.bookmark;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.bookmark.feed.BookmarkInjectionCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_BookmarkActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BookmarkActivity() {
    addOnContextAvailableListener(new BookmarkInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // The first check avoids taking the lock once the manager exists; the second check inside the
    // lock stops two concurrent first calls from creating two managers, and the volatile field
    // makes the assignment visible to other threads.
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
    // Hilt's activity factory wraps the platform default, so ViewModels can receive injected
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
