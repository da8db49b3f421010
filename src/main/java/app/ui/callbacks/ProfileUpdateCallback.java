/*
 * Handles the Retrofit reply for the request behind the OTP step of a profile update, and every
 * outcome first hides the activity's progress helper. On an HTTP success, the server's message is
 * shown, and a success flag of 1 starts the 60-second OtpResendTimer and reveals the OTP field and
 * submit button. Other flags and HTTP errors go to AppUtils.handleError, and failures are logged
 * with the user id.
 */
package app.ui.callbacks;

import android.view.View;

import com.caldanix.android.activities.ProfileUpdateActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.CommonSuccessModel;

import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class ProfileUpdateCallback implements Callback<CommonSuccessModel> {
    public final ProfileUpdateActivity activity;

    public ProfileUpdateCallback(ProfileUpdateActivity profileUpdateActivity) {
        this.activity = profileUpdateActivity;
    }

    @Override
    public final void onFailure(Call<CommonSuccessModel> call, Throwable th) {
        AppController.getInstance().getActivityHelper(this.activity).hide();
        Timber.Forest forest = Timber.Forest;
        forest.tag(ProfileUpdateCallback.class.getSimpleName());
        forest.d(th, "userId :%s", this.activity.userSession.getUserId());
    }

    @Override
    public final void onResponse(Call<CommonSuccessModel> call, Response<CommonSuccessModel> apiResponse) {
        ProfileUpdateActivity profileUpdateActivity = this.activity;
        AppController.getInstance().getActivityHelper(profileUpdateActivity).hide();
        // A non-2xx status is logged with the error body before AppUtils.handleError gets the call
        // and response.
        if (!apiResponse.raw().isSuccessful()) {
            Timber.Forest forest = Timber.Forest;
            forest.tag(ProfileUpdateCallback.class.getSimpleName());
            forest.d(new Exception(String.valueOf(apiResponse.errorBody())), "userId :%s", profileUpdateActivity.userSession.getUserId());
            AppUtils.handleError(call, apiResponse);
            return;
        }
        CommonSuccessModel commonSuccessModel = apiResponse.body();
        // The message is shown before the flag is checked, so the user sees it on success and on
        // failure alike.
        AppUtils.showToast(profileUpdateActivity.getApplicationContext(), commonSuccessModel.getMsg(), 1);
        if (commonSuccessModel.getSuccess() == 1) {
            // A new timer is created on each success and begins locking the OTP button on its
            // first tick.
            OtpResendTimer otpResendTimer = new OtpResendTimer(profileUpdateActivity);
            otpResendTimer.start();
            profileUpdateActivity.otpLayout.setVisibility(View.VISIBLE);
            profileUpdateActivity.submitButton.setVisibility(View.VISIBLE);
            return;
        }
        AppUtils.handleError(call, apiResponse);
    }
}
