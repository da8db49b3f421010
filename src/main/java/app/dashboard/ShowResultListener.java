/*
 * Activity result callback that, whatever result comes back, passes the dashboard activity, its
 * fragment manager, the app preferences and a delay argument of 1000 to the rating dialog
 * launcher's scheduleShow.
 */
package app.dashboard;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;

import rating.ui.RatingDialogFragment;

public final class ShowResultListener implements ActivityResultCallback<ActivityResult> {

    public final MyDashboardActivity activity;

    public ShowResultListener(MyDashboardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onActivityResult(ActivityResult result) {
        RatingDialogFragment.RatingDialogLauncher.scheduleShow(activity, activity.getSupportFragmentManager(), AppController.getInstance().getPreferences(), 1000L);
    }
}
