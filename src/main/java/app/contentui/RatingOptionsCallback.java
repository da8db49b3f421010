/*
 * Takes the rating options reply for the mentor step and opens FeedBackRatingDialog under three
 * conditions. The reply must have status 200, its option list must be non-empty, and the first
 * option's reviewed-by-user flag must be false. When that flag is null or true, it moves on to
 * AppUtils.checkContentFeedback for the course, so the content check follows a mentor review
 * already given. HTTP errors, empty or non-200 replies and network failures stop without that
 * fallback.
 */
package app.contentui;

import app.utils.AppUtils;
import timber.log.Timber;

import android.app.Activity;

import com.caldanix.android.models.RatingAllOptionData;

import feedback.FeedBackRatingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RatingOptionsCallback implements Callback<RatingAllOptionData> {

    public final int userId;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final String serviceTag;
    public final String courseIdText;
    public final String ratingType;
    public final Activity activity;

    /**
     * The course id arrives as text and is parsed back to an int only for the content fallback.
     */
    public RatingOptionsCallback(
            int userId, Activity activity,
            androidx.fragment.app.FragmentManager fragmentManager, String courseIdText,
            String rateType, String deviceInTouch) {

        this.userId = userId;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.courseIdText = courseIdText;
        this.ratingType = rateType;
        this.serviceTag = deviceInTouch;
    }

    @Override
    public void onResponse(Call<RatingAllOptionData> call, Response<RatingAllOptionData> response) {

        // On an HTTP error the reply is logged and handled, but the content check is not started.
        if (!response.isSuccessful()) {

            Timber.Forest.tag(RatingOptionsCallback.class.getSimpleName());
            Timber.Forest.d(new Exception(response.message()), "userId :%s", userId);

            AppUtils.handleErrorResponse(call, response);
            return;
        }

        RatingAllOptionData responseMain = response.body();

        if (responseMain == null) {
            //show nothing
            return;
        }

        if (responseMain.getStatus() != 200){
            //show nothing
            return;
        }

        if (responseMain.getRatingDataMain() == null || responseMain.getRatingDataMain().getOptionList() == null || responseMain.getRatingDataMain().getOptionList().isEmpty()) {
            //show nothing
            return;
        }

        // Example: a first flag of false opens the dialog, while a first flag of true or null goes
        // to the content check.
        if (responseMain.getRatingDataMain().getOptionList().get(0).getReviewedByUser() != null
                && Boolean.FALSE.equals(responseMain.getRatingDataMain().getOptionList().get(0).getReviewedByUser())) {

            FeedBackRatingDialog.Launcher.show(activity, fragmentManager,
                    responseMain.getRatingDataMain().getOptionList(),
                    courseIdText, ratingType, serviceTag);
        }else {
            // When MentorFeedbackCallback builds this callback, courseIdText is String.valueOf of
            // an int, so "42" parses back to 42.
            AppUtils.checkContentFeedback(Integer.parseInt(courseIdText),activity, fragmentManager);
        }
    }

    @Override
    public void onFailure(Call<RatingAllOptionData> call, Throwable t) {

        // A network failure is only logged, and no content check follows.
        Timber.Forest.tag(RatingOptionsCallback.class.getSimpleName());
        Timber.Forest.d(t , "userId :%s" , userId);
    }
}
