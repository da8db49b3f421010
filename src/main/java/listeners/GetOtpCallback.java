package listeners;

import android.view.View;
import android.widget.TextView;

import com.caldanix.android.activities.QuickLoginActivity;
import com.caldanix.android.models.LoginSuccessModel;
import com.caldanix.android.models.UserDataModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to the quick login's OTP request (user_entry): keeps the user (id and action: 1 an
 * existing user's login, otherwise a registration), opens the OTP field (and the name and email
 * fields for a new user) and starts listening for the OTP SMS.
 */
public class GetOtpCallback implements Callback<LoginSuccessModel> {
    private final QuickLoginActivity activity;
    private final TextView source;
    private final int otpType;
    private final String mobile;

    public GetOtpCallback(QuickLoginActivity activity, TextView source, int otpType, String mobile) {
        this.activity = activity;
        this.source = source;
        this.otpType = otpType;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<LoginSuccessModel> call, Response<LoginSuccessModel> response) {
        activity.loader.hide();
        source.setEnabled(true);
        LoginSuccessModel body = response.body();
        UserDataModel data = body == null ? null : body.getUserDataModel();
        if (body == null || body.getSuccess() != 1 || data == null) {
            activity.onError(body == null ? "Something went wrong, please try again" : body.getMsg());
            return;
        }
        activity.userData = data;
        activity.loginStep = data.getAction() == 1 ? otpType : data.getAction();
        int newUser = data.getAction() == 1 ? View.GONE : View.VISIBLE;
        activity.otpLayout.setVisibility(View.VISIBLE);
        activity.nameLayout.setVisibility(newUser);
        activity.emailLayout.setVisibility(newUser);
        activity.getOtpButton.setText("Resend OTP");
        activity.userOtpEmailText.setText(body.getMsg() == null ? mobile : body.getMsg());
        QuickLoginActivity.startSmsRetrieval(activity);
    }

    @Override
    public void onFailure(Call<LoginSuccessModel> call, Throwable t) {
        activity.loader.hide();
        source.setEnabled(true);
        activity.onError("Please check your internet connection");
    }
}
