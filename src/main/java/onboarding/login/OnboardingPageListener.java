/*
 * Listens to a ViewPager for an OnboardingFragment. A drag start is logged as an analytics event.
 * Each page selection stores the slide index and restarts the fragment's delayed loop task.
 */
package onboarding.login;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {
  public final OnboardingFragment fragment;

  public OnboardingPageListener(OnboardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageScrollStateChanged(int state) {
    // 1: the user started dragging the pager
    if (state == 1) {
      AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OnboardingLayoutScrolled.INSTANCE);
    }
  }

  @Override public void onPageSelected(int position) {
    fragment.setSlideNo(position);
    // Removing before posting leaves one pending loop task from this listener, timed from the
    // latest selection. With a duration of 3000, a selection at time t runs the task at t + 3000
    // ms.
    fragment.getMainHandler().removeCallbacks(fragment.getLoopTask());
    fragment.getMainHandler().postDelayed(fragment.getLoopTask(), fragment.getDuration());
  }
}
