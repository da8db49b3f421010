package listeners;

import android.widget.Button;

import com.caldanix.android.activities.QuickLoginActivity;
import com.caldanix.android.models.LoginSuccessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to the quick login's OTP login (user_login) or registration (user_reg): the user the
 * server returns is logged in; a refusal is shown and the button comes back.
 */
public class LoginCallback implements Callback<LoginSuccessModel> {
    private final QuickLoginActivity activity;
    private final Button button;

    public LoginCallback(QuickLoginActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onResponse(Call<LoginSuccessModel> call, Response<LoginSuccessModel> response) {
        activity.loader.hide();
        LoginSuccessModel body = response.body();
        if (body != null && body.getSuccess() == 1 && body.getUserDataModel() != null) {
            activity.userData = body.getUserDataModel();
            QuickLoginActivity.onLoginSuccess(activity);
        } else {
            button.setEnabled(true);
            activity.onError(body == null ? "Something went wrong, please try again" : body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<LoginSuccessModel> call, Throwable t) {
        activity.loader.hide();
        button.setEnabled(true);
        activity.onError("Please check your internet connection");
    }
}
