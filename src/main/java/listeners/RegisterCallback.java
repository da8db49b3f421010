package listeners;

import android.widget.Button;

import com.caldanix.android.activities.QuickLoginActivity;
import com.caldanix.android.models.LoginSuccessModel;
import com.caldanix.android.models.UserDataModel;

import retrofit2.Call;
import retrofit2.Response;

/** The reply to the quick login's registration (user_reg): the new user keeps the name and email given. */
public class RegisterCallback extends LoginCallback {
    private final String name;
    private final String email;

    public RegisterCallback(QuickLoginActivity activity, Button button, String name, String email) {
        super(activity, button);
        this.name = name;
        this.email = email;
    }

    @Override
    public void onResponse(Call<LoginSuccessModel> call, Response<LoginSuccessModel> response) {
        UserDataModel data = response.body() == null ? null : response.body().getUserDataModel();
        if (data != null && data.getFirstName() == null) data.setFirstName(name);
        if (data != null && data.getEmail() == null) data.setEmail(email);
        super.onResponse(call, response);
    }
}
