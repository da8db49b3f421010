/*
 * Shows or hides the rating section of the analysis overview based on an observed Boolean, and
 * records the value as ratingPromptShown on a DetailTestAnalysisActivity host. True hides the
 * section. False shows it and attaches a RatingChangeListener tied to this observer.
 */
package app.testanalysis;

import android.view.View;

import androidx.lifecycle.Observer;

import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.widgets.RatingBar;

public final class RatingVisibilityObserver implements Observer {
    public final TestAnalysisOverviewFragment fragment;

    public RatingVisibilityObserver(TestAnalysisOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value would throw when it is unboxed in the check below.
        Boolean o = (Boolean) value;
        TestAnalysisOverviewFragment owner = this.fragment;
        BaseActivity activity = owner.activity;
        if (activity instanceof DetailTestAnalysisActivity) {
            DetailTestAnalysisActivity target3 = (DetailTestAnalysisActivity) activity;

            target3.ratingPromptShown = o;
        }

        if (o) {
            // binding must be non-null here, so the observer should only fire while the view
            // exists.
            View viewContainer = owner.binding.ratingSection.container;
            viewContainer.setVisibility(View.GONE);
        } else {
            View viewContainer2 = owner.binding.ratingSection.container;
            viewContainer2.setVisibility(View.VISIBLE);
            RatingBar targetBar = owner.binding.ratingSection.ratingBar;
            targetBar.setOnRatingBarChangeListener(
                    new RatingChangeListener(this));
        }
    }
}
