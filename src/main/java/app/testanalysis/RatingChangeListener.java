/*
 * Handles rating bar changes on the analysis overview. Only changes the user makes are acted on,
 * and after each one the bar is reset to zero.
 */
package app.testanalysis;

import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.widgets.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingChangeListener {
    public final RatingVisibilityObserver owner;

    public RatingChangeListener(RatingVisibilityObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean userInitiated) {
        if (userInitiated) {
            // The fragment is reached through the observer that attached this listener.
            TestAnalysisOverviewFragment owner = this.owner.fragment;
            BaseActivity activity = owner.activity;
            if (activity instanceof DetailTestAnalysisActivity) {
                ((DetailTestAnalysisActivity) activity).getClass();
            }
            ratingBar.setRating(0);
        }
    }
}
