/*
 * Handles the server's reply to an OTP submitted from ProfileUpdateActivity. Both callbacks first
 * hide the loading helper that AppController keeps for the activity. A network failure is only
 * logged, with the session's user id, and leaves the screen open.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.caldanix.android.activities.ProfileUpdateActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.CommonSuccessModel;

import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The answer to the OTP sent to a new mobile number or email: once it is accepted the contact is
 * changed, so the screen closes with RESULT_OK.
 */
public final class SubmitOtpCallback implements Callback<CommonSuccessModel> {
    public final ProfileUpdateActivity activity;

    public SubmitOtpCallback(ProfileUpdateActivity profileUpdateActivity) {
        this.activity = profileUpdateActivity;
    }

    @Override
    public final void onFailure(Call<CommonSuccessModel> call, Throwable th) {
        AppController.getInstance().getActivityHelper(this.activity).hide();
        Timber.Forest forest = Timber.Forest;
        // The tag set here applies to the next log call on the forest.
        forest.tag(SubmitOtpCallback.class.getSimpleName());
        forest.d(th, "userId :%s", this.activity.userSession.getUserId());
    }

    @Override
    public final void onResponse(Call<CommonSuccessModel> call, Response<CommonSuccessModel> apiResponse) {
        AppController.getInstance().getActivityHelper(this.activity).hide();
        CommonSuccessModel commonSuccessModel = apiResponse.body();
        // An HTTP error or an empty body goes to AppUtils.handleError and shows no toast.
        if (!apiResponse.isSuccessful() || commonSuccessModel == null) {
            AppUtils.handleError(call, apiResponse);
            return;
        }
        // The server's message shows whatever success holds, so a rejected OTP keeps the screen
        // open with that message.
        AppUtils.showToast(this.activity.getApplicationContext(), commonSuccessModel.getMsg(), 1);
        if (commonSuccessModel.getSuccess() == 1) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
