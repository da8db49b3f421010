/*
 * Handles the mentor feedback status reply for a course. When the popup is enabled and the
 * activity is active, it fetches the rating options with a RatingOptionsCallback and the "Mentor"
 * rating type. In every other case except an inactive activity, it hands over to
 * AppUtils.checkContentFeedback for the same course, activity and fragment manager.
 * RatingOptionsCallback repeats that hand-over when the first option shows a review already given.
 */
package app.contentui;

import app.utils.AppUtils;
import timber.log.Timber;

import android.app.Activity;
import android.util.Log;

import com.caldanix.android.models.CheckFeedBackStatusResponse;

import app.api2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MentorFeedbackCallback implements Callback<CheckFeedBackStatusResponse> {

    public final String serviceTag;
    /**
     * Used only for the error log; the options request reads the user id from the stored
     * preferences.
     */
    public final int userId;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final int courseId;
    public final String ratingType;
    public final Activity activity;

    public MentorFeedbackCallback(int courseId, int userId, Activity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.serviceTag = "CaldaNixMentorService";
        this.courseId = courseId;
        this.userId = userId;
        this.ratingType = "Mentor";
    }

    @Override
    public void onResponse(Call<CheckFeedBackStatusResponse> call, Response<CheckFeedBackStatusResponse> response) {

        // Unlike the content callback, each early exit here still moves on to the content feedback
        // check.
        if (!response.isSuccessful()) {

            Log.d("RatingData", "getCourseLevelFeedBackEnabled >> mentor !response.isSuccessful() ");

            // The content check is started before the error is logged and handled.
            AppUtils.checkContentFeedback(courseId,activity, fragmentManager);

            Timber.Forest.tag(MentorFeedbackCallback.class.getSimpleName());
            Timber.Forest.d(new Exception(response.message()) , "userId :%s" , userId);
            AppUtils.handleErrorResponse(call, response);
            return;
        }

        CheckFeedBackStatusResponse responseMain = response.body();

        if (responseMain == null) {
            AppUtils.checkContentFeedback(courseId,activity, fragmentManager);
            return;
        }

        if (responseMain.getSuccess() != 1){
            AppUtils.checkContentFeedback(courseId,activity, fragmentManager);
            return;
        }

        if (responseMain.getData() == null) {
            AppUtils.checkContentFeedback(courseId,activity, fragmentManager);
            return;
        }

        if (responseMain.getData().isPopupEnabled()) {
            // If the activity is no longer active, neither the options request nor the content
            // fallback runs.
            if (AppUtils.isActivityActive(activity)) {
                int currentUserId = com.caldanix.android.app.AppController.getInstance().getPreferences().getUserId();
                ApiClient.getApi(activity, serviceTag).
                        getRatingOptions(String.valueOf(courseId)).
                        enqueue(new RatingOptionsCallback(currentUserId, activity,
                                fragmentManager, String.valueOf(courseId),
                                ratingType, serviceTag));
            }
        }else {
            AppUtils.checkContentFeedback(courseId,activity, fragmentManager);
        }
    }

    @Override
    public void onFailure(Call<CheckFeedBackStatusResponse> call, Throwable t) {
        // A network failure also moves on to the content check and logs only to Logcat.
        Log.d("RatingData", "getCourseLevelFeedBackEnabled >> content onFailure ");
        AppUtils.checkContentFeedback(courseId,activity, fragmentManager);
    }
}
