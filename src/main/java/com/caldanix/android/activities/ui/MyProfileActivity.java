/*
 * Shows the signed-in user's profile and sends edits of its address fields. Each onResume shows
 * the progress indicator and enqueues a profile fetch for the stored user id, with a
 * UserProfileCallback bound to this activity. onUpdateProfileClick checks name, address, city,
 * state and pin code in that order, then enqueues an update with a LogoutCallback. Mobile and
 * email are read-only here, and their edit icons open ProfileUpdateActivity instead. The
 * ProfileResponseListener methods hide the indicator, then report an error, log a failure or fill
 * city and state from a pin code lookup.
 */
package com.caldanix.android.activities.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import listeners.ProfileResponseListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.caldanix.android.R;
import com.caldanix.android.activities.ProfileUpdateActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.City;
import com.caldanix.android.models.PinCodeSuccessModel;
import com.caldanix.android.models.State;
import com.caldanix.android.models.UserSuccessModel;

import app.auth.ArrayChoiceListener;
import app.auth.LogoutCallback;
import app.auth.UserProfileCallback;

import java.util.List;
import java.util.Objects;

import app.utils.AppUtils;
import logging.AppLogTree;
import logging.AppLogger;
import app.contentui.StateListTypeToken;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;

import app.di.PrefManager;

import app.api2.ApiClient;

public class MyProfileActivity extends AppCompatActivity implements View.OnClickListener, ProfileResponseListener {

    /**
     * Compared with the pin code lookup's success flag: a flag equal to 0 is handled as a failed
     * lookup.
     */
    public static final int DEFAULT_VALUE = 0;
    public UserSuccessModel userModel;

    public TextInputEditText nameInput, addressInput, cityInput, stateInput, pinCodeInput;
    public TextInputEditText mobileInput, emailInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        initUI();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the profile each time the screen returns
        // to the front, for example after ProfileUpdateActivity closes.
        AppUtils.checkNetwork(this);
        // The indicator shown here stays up until one of the listener callbacks below hides it.
        AppController.getInstance().getActivityHelper(this).show();
        int id = AppController.getInstance().getPreferences().getUserId();
        ApiClient.getInstance().getUserProfile(AppController.getInstance().getPreferences().getApiToken(), id).enqueue(new UserProfileCallback(this, id));
    }

    private void initUI() {
        TextInputLayout mobileLayout = findViewById(R.id.input_mobile);
        TextInputLayout emailLayout = findViewById(R.id.input_email);

        nameInput = findViewById(R.id.et_profile_name);
        addressInput = findViewById(R.id.et_profile_address);
        pinCodeInput = findViewById(R.id.et_profile_pincode);
        cityInput = findViewById(R.id.et_profile_city);
        stateInput = findViewById(R.id.et_profile_state);

        mobileInput = findViewById(R.id.et_profile_mobile);
        emailInput = findViewById(R.id.et_profile_email);

        findViewById(R.id.iv_profile_mobile_edit).setOnClickListener(this);
        findViewById(R.id.iv_profile_email_edit).setOnClickListener(this);

        // Disabling the layouts keeps mobile and email read-only on this screen, and the explicit
        // text color sets how their disabled text looks.
        mobileLayout.setEnabled(false);
        mobileInput.setTextColor(getResources().getColor(R.color.light_text_color_purple));

        emailLayout.setEnabled(false);
        emailInput.setTextColor(getResources().getColor(R.color.light_text_color_purple));
    }

    /**
     * Checks the trimmed fields one at a time and stops at the first bad one, so each tap shows
     * only one error. The pin code check is on length only: "56001" fails with 5 characters and
     * "560001" passes.
     */
    public void onUpdateProfileClick(View v) {
        String name = nameInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String city = cityInput.getText().toString().trim();
        String state = stateInput.getText().toString().trim();
        String pinCode = pinCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showError(nameInput, "Enter valid name");
            return;
        } else if (TextUtils.isEmpty(address)) {
            showError(addressInput, "Enter valid address");
            return;
        } else if (TextUtils.isEmpty(city)) {
            showError(cityInput, "Enter valid city name");
            return;
        } else if (TextUtils.isEmpty(state)) {
            showError(stateInput, "Enter valid state name");
            return;
        } else if (TextUtils.isEmpty(pinCode) || pinCode.length() != 6) {
            showError(pinCodeInput, "Enter valid pin code");
            return;
        }
        // The indicator is shown only after every check passes, so a rejected form never leaves it
        // visible.
        AppController.getInstance().getActivityHelper(this).show();
        PrefManager prefs = AppController.getInstance().getPreferences();
        ApiClient.getInstance().updateUserProfile(prefs.getApiToken(), prefs.getUserId(), name, address,
                        city, state, pinCode, "")
                .enqueue(new LogoutCallback(this, prefs));
    }

    /**
     * Puts the message on the field itself and repeats it as a toast with "!" appended, e.g.
     * "Enter valid name!".
     */
    public final void showError(TextInputEditText view, String msg) {
        view.setError(msg);
        AppUtils.showToast(this, msg + "!", 1);
    }

    @Override
    public void onClick(View view) {
        // Both edit icons open the same ProfileUpdateActivity, and only the update_action extra
        // differs: 1 for mobile, 2 for email.
        switch (view.getId()) {
            case R.id.iv_profile_mobile_edit:
                Intent intent = new Intent(getApplicationContext(), ProfileUpdateActivity.class);
                intent.putExtra("update_action", 1);
                startActivity(intent);
                break;
            case R.id.iv_profile_email_edit:
                Intent updateEmail = new Intent(getApplicationContext(), ProfileUpdateActivity.class);
                updateEmail.putExtra("update_action", 2);
                startActivity(updateEmail);
                break;
            case R.id.et_profile_city:
                showPicker(cityInput, true);
                break;
            case R.id.et_profile_state:
                showPicker(stateInput, false);
                break;
        }
    }

    /**
     * Builds a single-choice dialog from a bundled JSON asset: cities.json when loadCity is true,
     * otherwise states.json. The asset is read and parsed on every call. Names are copied in list
     * order, so position i holds the i-th parsed entry, and ArrayChoiceListener gets the target
     * field with that same array.
     */
    public final void showPicker(TextInputEditText view, boolean loadCity) {
        String[] tmpArray;
        int index = 0;
        if (loadCity) {
            List<City> cityList = new Gson().fromJson(AppUtils.readAssetFile(getAssets(), "cities.json"), new TypeToken<List<City>>() { }.getType());

            tmpArray = new String[cityList.size()];
            for (City city : cityList) {
                tmpArray[index++] = city.getName();
            }
        } else {
            List<State> cityList = new Gson().fromJson(AppUtils.readAssetFile(getAssets(), "states.json"), new StateListTypeToken().getType());
            tmpArray = new String[cityList.size()];
            for (State city : cityList) {
                tmpArray[index++] = city.getName();
            }
        }
        // A checked index of -1 opens the dialog with no item preselected.
        new AlertDialog.Builder(this)
                .setTitle(loadCity ? "Select City " : "Select State ")
                .setSingleChoiceItems(tmpArray, -1, new ArrayChoiceListener(view, tmpArray)).show();

    }

    @Override
    public final void onServerError(int userId) {
        AppController.getInstance().getActivityHelper(this).hide();
        AppUtils.showServerError(this, userId);
    }

    /**
     * Only logs the throwable, tagged with this class's simple name. The user sees no message
     * beyond the indicator disappearing.
     */
    @Override
    public final void onRequestFailed(int userId, Throwable t) {
        AppController.getInstance().getActivityHelper(this).hide();
        String simpleName = this.getClass().getSimpleName();
        AppLogTree logger = AppLogger.logger;
        logger.tag(simpleName);
        logger.error(t, "userId :%s", userId);
    }

    /**
     * Retrofit gives a null body for unsuccessful responses, which requireNonNull turns into a
     * NullPointerException. With a success flag of 0, the server message goes on the pin code
     * field and city and state are cleared, so values from an earlier lookup are not kept. The
     * error body is then logged and the call passed to AppUtils.handleError. Any other flag fills
     * city from the returned district, and fills state.
     */
    @Override
    public final void onPinCodeFetched(Call<PinCodeSuccessModel> request, Response<PinCodeSuccessModel> response, int id) {
        AppController.getInstance().getActivityHelper(this).hide();
        PinCodeSuccessModel successModel = response.body();
        Objects.requireNonNull(successModel);
        if (successModel.getSuccess() == DEFAULT_VALUE) {
            showError(pinCodeInput, successModel.getMsg());
            cityInput.setText("");
            stateInput.setText("");
            String simpleName = this.getClass().getSimpleName();
            AppLogTree logger = AppLogger.logger;
            logger.tag(simpleName);
            logger.error(new Exception(String.valueOf(response.errorBody())), "userId :%s", id);
            AppUtils.handleError(request, response);
        } else {
            cityInput.setText(successModel.getUserModel().getDistrict());
            stateInput.setText(successModel.getUserModel().getState());
        }
    }

}
