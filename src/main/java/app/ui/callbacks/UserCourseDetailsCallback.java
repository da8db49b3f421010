/*
 * Handles the Retrofit reply that fetches the user's details for the current course and stores
 * them on the course detail activity. Loading always stops first. A transport failure, a non-2xx
 * status or a success flag of 0 clears userCourseDetails, and failures are logged with the user
 * and course ids. Usable data is stored, drives loadCourseType, and can hide the purchase view.
 */
package app.ui.callbacks;

import android.view.View;

import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.response.GeneralResponse;
import com.caldanix.android.models.response.UserCourseDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class UserCourseDetailsCallback implements Callback<GeneralResponse<UserCourseDetails>> {
    public final SubjectDetailedActivity activity;
    public final int userId;

    public UserCourseDetailsCallback(SubjectDetailedActivity subjectDetailedActivity, int userId) {
        this.activity = subjectDetailedActivity;
        this.userId = userId;
    }

    @Override
    public final void onFailure(Call<GeneralResponse<UserCourseDetails>> call, Throwable th) {
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        subjectDetailedActivity.setLoading(false);
        subjectDetailedActivity.userCourseDetails = null;
        Timber.Forest forest = Timber.Forest;
        forest.tag(UserCourseDetailsCallback.class.getSimpleName());
        Object[] objArr = {Integer.valueOf(this.userId), Integer.valueOf(subjectDetailedActivity.courseId)};
        forest.d(th, "userId :%s, courseId :%s", objArr);
    }

    @Override
    public final void onResponse(Call<GeneralResponse<UserCourseDetails>> call, Response<GeneralResponse<UserCourseDetails>> apiResponse) {
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        subjectDetailedActivity.setLoading(false);
        // Clearing the field keeps stale details from an earlier reply from being used.
        if (!apiResponse.raw().isSuccessful()) {
            subjectDetailedActivity.userCourseDetails = null;
            Timber.Forest forest = Timber.Forest;
            forest.tag(UserCourseDetailsCallback.class.getSimpleName());
            forest.d(new Exception(String.valueOf(apiResponse.errorBody())), "userId :%s, courseId :%s", Integer.valueOf(this.userId), Integer.valueOf(subjectDetailedActivity.courseId));
            return;
        }
        GeneralResponse<UserCourseDetails> body = apiResponse.body();
        // A flag of 0 clears the details without logging anything or telling the user.
        if (body.getSuccess() == 0) {
            subjectDetailedActivity.userCourseDetails = null;
            return;
        }
        // A successful reply with null data leaves any earlier userCourseDetails in place.
        if (body.getData() != null) {
            subjectDetailedActivity.userCourseDetails = body.getData();
            // courseInfo must already be set, because its course type id is read without a null
            // check. The details are stored first, so they are already on the activity when
            // loadCourseType runs.
            subjectDetailedActivity.loadCourseType(subjectDetailedActivity.courseInfo.getCourseTypeId());
            if (subjectDetailedActivity.userCourseDetails.getPurchased() == 1) {
                // A purchased course hides the purchase view.
                subjectDetailedActivity.purchasedView.setVisibility(View.GONE);
            }
        }
    }
}
