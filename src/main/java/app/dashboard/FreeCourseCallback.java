/*
 * Handles the response of enrolling in a free course. On success it hides the free button and
 * marks the user enrolled, both in the global AppUtils.userEnrolled and on the activity. It then
 * sets the view model's loading state to true and shows the server message. On failure it sets
 * loading state to false and shows the error.
 */
package app.dashboard;

import android.widget.Toast;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;

import app.api.ApiCallback;
import app.utils.AppUtils;

public final class FreeCourseCallback implements ApiCallback {

    public final MyDashboardActivity activity;

    public FreeCourseCallback(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveFreeCourseSuccessModel response) {
        activity.setFreeButtonVisible(false);
        AppUtils.userEnrolled = 1;
        activity.userEnrolledFreeCourse = 1;
        activity.dashboardViewModel.loadingState.setValue(Boolean.TRUE);
        AppUtils.showToast(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onFailure(String error) {
        activity.dashboardViewModel.loadingState.setValue(Boolean.FALSE);
        AppUtils.showToast(activity.getApplicationContext(), error, Toast.LENGTH_LONG);
    }
}
