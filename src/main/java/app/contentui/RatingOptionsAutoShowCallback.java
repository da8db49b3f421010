/*
 * Takes the rating options reply for a course, as requested by ContentFeedbackCallback, and opens
 * FeedBackRatingDialog only under three conditions. The reply must have status 200, its option
 * list must be non-empty, and the first option's reviewed-by-user flag must be exactly false.
 * Every other reply, and any network failure, ends without a dialog and without any further
 * request.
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

public final class RatingOptionsAutoShowCallback implements Callback<RatingAllOptionData> {

    public final Activity activity;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final int userId;
    public final String courseIdText;
    public final String serviceTag;
    public final String ratingType;

    /**
     * The last constructor parameter is stored as serviceTag and passed on to the dialog.
     */
    public RatingOptionsAutoShowCallback(int userId, Activity activity,
                                  androidx.fragment.app.FragmentManager supportFragmentManager, String courseIdText,
                                  String rateType, String weekly) {
        this.userId = userId;
        this.activity = activity;
        this.fragmentManager = supportFragmentManager;
        this.courseIdText = courseIdText;
        this.ratingType = rateType;
        this.serviceTag = weekly;
    }

    @Override
    public void onResponse(Call<RatingAllOptionData> call, Response<RatingAllOptionData> response) {

        // An HTTP error is logged with the user id and handed to AppUtils.handleErrorResponse.
        if (!response.isSuccessful()) {

            Timber.Forest.tag(RatingOptionsAutoShowCallback.class.getSimpleName());
            Timber.Forest.d(new Exception(response.message()), "userId :%s", userId);

            AppUtils.handleErrorResponse(call, response);
            return;
        }

        RatingAllOptionData responseMain = response.body();

        if (responseMain == null) {
            //show nothing
            return;
        }

        // Here the body's status is compared with 200, unlike the success value of 1 that the
        // status callbacks check.
        if (responseMain.getStatus() != 200){
            //show nothing
            return;
        }

        if (responseMain.getRatingDataMain() == null || responseMain.getRatingDataMain().getOptionList() == null || responseMain.getRatingDataMain().getOptionList().isEmpty()) {
            //show nothing
            return;
        }

        // Only the first option's flag decides, and null or true shows nothing: flags [false,
        // true] open the dialog, while [true, false] do not.
        if (responseMain.getRatingDataMain().getOptionList().get(0).getReviewedByUser() != null) {

            if (Boolean.FALSE.equals(responseMain.getRatingDataMain().getOptionList().get(0).getReviewedByUser())){

                // The whole option list goes to the dialog, together with the course id text, the
                // rating type and the service tag.
                FeedBackRatingDialog.Launcher.show(activity, fragmentManager,
                        responseMain.getRatingDataMain().getOptionList(),
                        courseIdText, ratingType, serviceTag);
            }
        }
    }

    @Override
    public void onFailure(Call<RatingAllOptionData> call, Throwable t) {

        Timber.Forest.tag(RatingOptionsAutoShowCallback.class.getSimpleName());
        Timber.Forest.d(t , "userId :%s" , userId);
    }
}
