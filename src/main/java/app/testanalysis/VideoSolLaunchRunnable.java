/*
 * Runnable that shows the error dialog over the held video solution activity through that
 * activity's support fragment manager.
 */
package app.testanalysis;

import com.caldanix.android.testseries.fragments.ErrorDialogFragment;
import com.caldanix.android.testseries.fragments.VideoSolActivity;

import app.analytics.AnalyticsTracker;

public final class VideoSolLaunchRunnable implements Runnable {

  public final VideoSolActivity activity;

  public VideoSolLaunchRunnable(VideoSolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ErrorDialogFragment.showErrorDialog(this.activity, this.activity.getSupportFragmentManager());
    AnalyticsTracker.INSTANCE.getClass();
  }
}
