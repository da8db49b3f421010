/*
 * Handles clicks for four different screens, and the variant number decides both how the target is
 * cast and what action runs. Variant 0 opens a play-speed picker on the full-screen player, but
 * only when playback is ready. Variant 1 records an add-to-library analytics event and then saves
 * the course as free through a callback that holds the dashboard. Variant 2 opens the PDF
 * solution, and any other value dismisses the score card with an animation. The variant and target
 * must be paired correctly, or the cast throws ClassCastException.
 */
package app.activities.handlers;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.utils.AppUtils;
import app.dashboard.FreeCourseCallback;
import app.scorecard.ScoreCardDialogFragment;

import com.caldanix.android.activities.main.FullScreenExoActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;

import java.util.HashMap;

public final class ActivityClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ActivityClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                FullScreenExoActivity fullScreenExoActivity = (FullScreenExoActivity) obj;
                // 3: the player is ready to play
                if (fullScreenExoActivity.player.getPlaybackState() == 3) {
                    // The pair carries the index of the current speed first and the label array
                    // second. The dialog uses both to show its choices with the current one
                    // checked, and the same pair goes to PlaySpeedChoiceListener so it can turn
                    // the picked index back into a label.
                    Pair playSpeedChoices = AppUtils.getPlaySpeedChoices(AppUtils.playbackSpeed);
                    new AlertDialog.Builder(fullScreenExoActivity).setTitle("Play speed").setSingleChoiceItems((CharSequence[]) playSpeedChoices.second, ((Integer) playSpeedChoices.first).intValue(), new PlaySpeedChoiceListener(fullScreenExoActivity, playSpeedChoices)).show();
                    return;
                }
                return;
            case 1:
                MyDashboardActivity myDashboardActivity = (MyDashboardActivity) obj;
                HashMap quizResultCache = MyDashboardActivity.quizResultCache;
                myDashboardActivity.getClass();
                AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.AddToLibraryClicked("my_dashboard", String.valueOf(AppController.getInstance().getPreferences().getGson()), myDashboardActivity.courseId, myDashboardActivity.courseName, myDashboardActivity.courseCategory));
                // The event is tracked before the save starts, so it is recorded even if the save
                // then fails.
                AppUtils.saveFreeCourse(myDashboardActivity.courseId, myDashboardActivity.languageId, new FreeCourseCallback(myDashboardActivity));
                return;
            case 2:
                DetailTestAnalysisActivity detailTestAnalysisActivity = (DetailTestAnalysisActivity) obj;
                int requestCode = DetailTestAnalysisActivity.REQUEST_CODE;
                detailTestAnalysisActivity.openPdfSolution();
                return;
            // Every variant other than 0, 1 or 2 lands here, so the target must then be a
            // ScoreCardDialogFragment.
            default:
                ScoreCardDialogFragment scoreCardDialogFragment = (ScoreCardDialogFragment) obj;
                int idKey = ScoreCardDialogFragment.ID_KEY;
                scoreCardDialogFragment.animateDismiss();
                return;
        }
    }
}
