/*
 * Base for the PDF viewer activity, built on BaseStatusBarActivity. The constructor adds a
 * PdfViewerContextListener for when a context becomes available. generatedComponent creates one
 * ActivityComponentManager lazily and returns its component, and the view-model factory wraps the
 * one the superclass provides.
 */
package com.caldanix.android.pdfviewer.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.pdfviewer.coroutines.PdfViewerContextListener;
import com.caldanix.android.utils.compose.BaseStatusBarActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PDFViewerActivity extends BaseStatusBarActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PDFViewerActivity() {
    addOnContextAvailableListener(new PdfViewerContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The manager is built at most once per instance; the second check under componentManagerLock
    // covers a thread that waited while another thread created it.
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
