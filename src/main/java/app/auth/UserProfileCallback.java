/*
 * Handles the asynchronous result of a profile request for one user and copies the returned fields
 * into the activity's inputs. The activity helper is hidden on every outcome, and failures are
 * logged with the userId. Non-2xx responses are logged and passed to AppUtils.handleApiError.
 * Otherwise the body is stored on the activity: a success flag of 1 fills the form, and any other
 * value shows the server message as a toast before the same error handling.
 */
package app.auth;

import com.caldanix.android.activities.ui.MyProfileActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserModl;
import com.caldanix.android.models.UserSuccessModel;

import java.util.Objects;

import app.utils.AppUtils;
import app.contentui.OtpTextWatcher;

import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class UserProfileCallback implements Callback<UserSuccessModel> {
    public final MyProfileActivity activity;
    public final int userId;

    public UserProfileCallback(final MyProfileActivity activity, final int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onFailure(final Call<UserSuccessModel> call, final Throwable t) {
        AppController.getInstance().getActivityHelper(activity).hide();

        final AppLogTree logger = AppLogger.logger;
        logger.tag(UserProfileCallback.class.getSimpleName());
        logger.error(t, "userId :%s", userId);
    }

    @Override
    public final void onResponse(final Call<UserSuccessModel> call, final Response<UserSuccessModel> response) {
        AppController.getInstance().getActivityHelper(activity).hide();

        if (!response.raw().isSuccessful()) {
            final AppLogTree logger = AppLogger.logger;
            logger.tag(UserProfileCallback.class.getSimpleName());
            logger.error(new Exception(String.valueOf(response.errorBody())), "userId :%s", userId);

            AppUtils.handleApiError(call, response);
            return;
        }
        activity.userModel = response.body();
        // An empty body with a 2xx status throws NullPointerException here.
        Objects.requireNonNull(activity.userModel);

        if (activity.userModel.getSuccess() == 1) {
            final UserModl userModel = activity.userModel.getUserModel();
            // If the payload carries no user object, the inputs keep their current text.
            if (userModel != null) {

                // The first name is set without a null check, while each later field falls back to
                // an empty string when null.
                activity.nameInput.setText(userModel.getUserFirstName());
                activity.addressInput.setText(userModel.getAddress() != null ? userModel.getAddress() : "");
                activity.cityInput.setText(userModel.getCity() != null ? userModel.getCity() : "");
                activity.stateInput.setText(userModel.getState() != null ? userModel.getState() : "");
                activity.mobileInput.setText(userModel.getUserMobile() != null ? userModel.getUserMobile() : "");
                activity.emailInput.setText(userModel.getUserEmail() != null ? userModel.getUserEmail() : "");
                activity.pinCodeInput.setText(userModel.getPinCode() != null ? userModel.getPinCode() : "");
            }
        } else {
            AppUtils.showToast(activity.getApplicationContext(), activity.userModel.getMsg(), 1);

            AppUtils.handleApiError(call, response);
        }
        final String tag = AppUtils.TAG;
        // The watcher is added after the setText calls, so filling pinCodeInput above does not
        // trigger it. It is attached on both success-flag branches but not after the early
        // HTTP-error return, and each onResponse call that reaches this line adds another watcher.
        activity.pinCodeInput.addTextChangedListener(new OtpTextWatcher(activity));
    }
}
