package listeners;

import android.widget.TextView;

import com.caldanix.android.activities.QuickLoginActivity;
import com.caldanix.android.models.LoginSuccessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reply to the quick login's OTP resend (resend_otp): its message is shown and the button comes back. */
public class ResendOtpCallback implements Callback<LoginSuccessModel> {
    private final QuickLoginActivity activity;
    private final TextView source;

    public ResendOtpCallback(QuickLoginActivity activity, TextView source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onResponse(Call<LoginSuccessModel> call, Response<LoginSuccessModel> response) {
        activity.loader.hide();
        source.setEnabled(true);
        LoginSuccessModel body = response.body();
        activity.onError(body == null ? "Something went wrong, please try again" : body.getMsg());
    }

    @Override
    public void onFailure(Call<LoginSuccessModel> call, Throwable t) {
        activity.loader.hide();
        source.setEnabled(true);
        activity.onError("Please check your internet connection");
    }
}
