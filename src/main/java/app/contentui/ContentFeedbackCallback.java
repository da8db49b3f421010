/*
 * Handles the reply to a content feedback status check. When the server has the popup enabled and
 * the activity is still active, it asks the rating API for the course's rating options and passes
 * a RatingOptionsAutoShowCallback, which may then open the rating dialog. The fixed service tag
 * and the rating type "Content" are set once in the constructor and forwarded to that second
 * request. Every other outcome ends quietly, apart from logging.
 */
package app.contentui;

import logging.AppLogger;
import app.utils.AppUtils;

import android.app.Activity;
import android.util.Log;

import com.caldanix.android.models.CheckFeedBackStatusResponse;

import app.api2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContentFeedbackCallback implements Callback<CheckFeedBackStatusResponse> {

    public final androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Used only in log messages; the follow-up request reads the user id from the stored
     * preferences instead.
     */
    public final int userId;
    public final String serviceTag;
    public final int courseId;
    public final String ratingType;
    public final Activity activity;

    public ContentFeedbackCallback(int userId, int courseId, Activity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        this.userId = userId;
        this.activity = activity;
        this.serviceTag = "CaldaNixContentService";
        this.fragmentManager = fragmentManager;
        this.courseId = courseId;
        this.ratingType = "Content";
    }

    @Override
    public void onResponse(Call<CheckFeedBackStatusResponse> call, Response<CheckFeedBackStatusResponse> response) {

        // An HTTP error is logged with the user id and handed to AppUtils.handleErrorResponse, and
        // no dialog follows.
        if (!response.isSuccessful()) {
            Log.d("RatingData", "getCourseLevelFeedBackEnabled >> content !response.isSuccessful() ");
            AppLogger.tree.tag(ContentFeedbackCallback.class.getSimpleName());
            AppLogger.tree.logThrowable(new Exception(response.message()), "userId :%s", userId);
            AppUtils.handleErrorResponse(call, response);
            return;
        }

        CheckFeedBackStatusResponse responseMain = response.body();

        if (responseMain == null) {
            //show nothing
            return;
        }

        // Any success value other than 1 counts as nothing to ask for.
        if (responseMain.getSuccess() != 1){
            //show nothing
            return;
        }

        if (responseMain.getData() == null) {
            //show nothing
            return;
        }

        if (responseMain.getData().isPopupEnabled()) {
            // If the activity is no longer active, no rating request is started and nothing else
            // happens.
            if (AppUtils.isActivityActive(activity)) {
                int currentUserId = com.caldanix.android.app.AppController.getInstance().getPreferences().getUserId();
                // courseId goes out as text, so 42 becomes "42", and the options callback passes
                // that text on unchanged to the dialog.
                ApiClient.getApi(activity, serviceTag).
                        getRatingOptions(String.valueOf(courseId)).
                        enqueue(new RatingOptionsAutoShowCallback(
                                currentUserId, activity, fragmentManager,
                                String.valueOf(courseId), ratingType, serviceTag));
            }
        }
    }

    @Override
    public void onFailure(Call<CheckFeedBackStatusResponse> call, Throwable t) {
        // A network failure is only logged to Logcat.
        Log.d("RatingData", "getCourseLevelFeedBackEnabled >> onFailure ");
    }
}
