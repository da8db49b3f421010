/*
 * Runs a phone-number OTP login that also handles registration inside one activity and reports the
 * outcome to its caller. The user enters a mobile number, which may be filled in from a
 * phone-number hint picker. requestOtp asks the server to send an OTP. The server reply arrives in
 * onOtpSent, which records the user and sets loginStep. loginStep decides whether the login button
 * only verifies the OTP or also registers a name and email. An SMS receiver can fill in the OTP
 * automatically and log an existing user in. On success onLoginSuccess saves the user to
 * preferences, and every exit goes through finishWithStatus, which sets the login status and any
 * deep link as the result.
 */
package com.caldanix.android.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.receiver.SMSReceiver;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.contentui.FeatureFlags;
import app.contentui.RemoteConfigKey;

import constants.LoginResult;
import constants.LoginSource;

import login.LoginOtpRequestCallback;
import login.OtpLoginCallback;
import login.OtpLoginScreen;
import login.RegisterCallback;
import login.ResendOtpCallback;

import network.ApiClient;

import login.MobileFocusListener;
import login.SmsRetrieverSuccessListener;
import timber.log.Timber;

import app.utils.AppUtils;
import utils.LoadingDialog;
import utils.LoginTracker;


public class QuickLoginActivity extends AppCompatActivity implements SMSReceiver.SmsListener, OtpLoginScreen, View.OnClickListener{

    public Button getOtpButton;
    public Button loginButton;
    public TextInputLayout mobileLayout, nameLayout, emailLayout,otpLayout;
    public TextInputEditText mobileInput, otpInput;
    public TextInputEditText nameInput;
    public TextInputEditText emailInput;
    /**
     * -1 until the server confirms an OTP was sent. After that it holds the OTP type (1 or 3) for
     * an existing user, or the server's action value for a new user.
     */
    public int loginStep = -1;
    /**
     * Server's user record from the OTP request. It supplies the user id and action for resend,
     * login and registration calls, and is replaced by the logged-in record.
     */
    public UserDataModel userData;
    public LoadingDialog loader;
    public GoogleApiClient credentialsClient;
    public TextView contentPolicyText, userOtpEmailText, otpEmailText, counterText, exampleText;
    public LoginTracker tracker;
    public LinearLayout getOtpLayout, getOtpEmailLayout;
    /**
     * Cleared once the user dismisses the phone-number picker, so tapping the field stops
     * reopening it.
     */
    public boolean suggestionEnabled = true;
    public String screenFrom = "";

    /**
     * Non-null only while registered. This lets each unregister happen at most once and lets
     * onOtpReceived drop a late second broadcast.
     */
    public SMSReceiver smsReceiver;
    /**
     * Passed back to the caller only on a successful login.
     */
    public Uri deepLinkUri = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);

        GoogleApiClient.Builder googleSignInApiBuilder = new GoogleApiClient.Builder(this);
        googleSignInApiBuilder.addApi(Auth.CREDENTIALS_API);
        credentialsClient = googleSignInApiBuilder.build();

        // The loader is built hidden and shown only around each API call.
        loader = new LoadingDialog(this);
        loader.hide();


        if (getIntent().hasExtra("screen_from"))
            screenFrom = getIntent().getStringExtra("screen_from");

        if (getIntent().hasExtra("deepLinkData"))
            deepLinkUri = getIntent().getParcelableExtra("deepLinkData");

        getOtpLayout = findViewById(R.id.ll_login_get_otp);
        getOtpEmailLayout = findViewById(R.id.ll_login_get_otp_email);
        userOtpEmailText = findViewById(R.id.tv_user_otp_email);

        mobileLayout = findViewById(R.id.til_mobile);
        exampleText = findViewById(R.id.txt_example);
        otpLayout = findViewById(R.id.til_otp);
        counterText = findViewById(R.id.txt_counter);
        otpEmailText = findViewById(R.id.tv_login_otp_email);
        getOtpButton = findViewById(R.id.btn_getOtp);
        loginButton = findViewById(R.id.btn_login_reg);

        nameLayout = findViewById(R.id.til_name);
        emailLayout = findViewById(R.id.til_email);
        mobileInput = findViewById(R.id.et_mobile);
        otpInput = findViewById(R.id.et_otp);
        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);

        contentPolicyText = findViewById(R.id.tv_content_policy_reg_quick);

        findViewById(R.id.ll_login_support).setOnClickListener(this);

        getOtpButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        otpEmailText.setOnClickListener(this);

        findViewById(R.id.iv_quick_login_close).setOnClickListener(this);

        mobileInput.setOnFocusChangeListener(new MobileFocusListener());

        // The tracker is assigned a few lines below, but this listener only runs on a later tap,
        // after onCreate has finished. Request code 200 is the one onActivityResult checks for the
        // picked number.
        mobileInput.setOnClickListener(view -> {

            if (suggestionEnabled) {
                tracker.requestPhoneNumberHint(QuickLoginActivity.this, 200);
            }
        });

        tracker = new LoginTracker();

        /*
         * applying span on textview and setting color to Terms and Condition
         *
         * */
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                LoginTracker.openTermsAndCondition(QuickLoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        SpannableString ss = new SpannableString(getResources().getString(R.string.tv_content_policy));
        // Characters 33 to 53 of the policy string become clickable and coloured. The indices are
        // fixed, so they must be updated if the string resource's wording changes.
        ss.setSpan(clickableSpan, 33, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.terms_and_con_text_color)), 33, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentPolicyText.setText(ss);
        contentPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_otp_email:
                requestOtp(3, otpEmailText);
                break;
            case R.id.iv_quick_login_close:
                AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.QuickLoginCancel(LoginSource.QUICK_LOGIN.getValue(),
                        screenFrom));
                finishWithStatus(LoginResult.Status.FAILED);
                break;
            case R.id.btn_getOtp:
                // Before any OTP has been sent this button requests one (type 1). Afterwards it
                // resends for the stored user id and action, and is disabled until
                // ResendOtpCallback handles the reply.
                if (loginStep == -1) {
                    requestOtp(1, getOtpButton);
                } else {
                    getOtpButton.setEnabled(false);
                    Button getOtpButton = this.getOtpButton;
                    loader.show();
                    ApiClient.getService().apiResendOtp(userData.getUserId(), userData.getAction())
                            .enqueue(new ResendOtpCallback(this, getOtpButton));
                }
                break;
            case R.id.btn_login_reg:
                // Steps 1 and 3 are an existing user's login, so only the OTP is checked. Any
                // other step, for example a new user's action value, also requires a name and a
                // valid email, checked in order, and the first failing field gets the error.
                if (loginStep == 1 || loginStep == 3) {
                    Button button = loginButton;
                    String otpInputString = Objects.requireNonNull(otpInput.getText()).toString().trim();
                    if (TextUtils.isEmpty(otpInputString)) {
                        otpInput.setError("OTP is required!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls enter verification OTP sent on your number");
                    } else if (otpInputString.length() != 6) {
                        otpInput.setError("Enter valid OTP!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls check entered OTP");
                    } else {
                        // The button is disabled before the request so that a double tap cannot
                        // send two logins. The callback receives the button.
                        button.setEnabled(false);
                        loginWithOtp(button, otpInputString);
                    }
                } else {
                    Button button = loginButton;
                    String otpInputString = Objects.requireNonNull(otpInput.getText()).toString().trim();
                    String nameInputString = Objects.requireNonNull(nameInput.getText()).toString().trim();
                    String emailInputString = Objects.requireNonNull(emailInput.getText()).toString().trim();
                    if (TextUtils.isEmpty(otpInputString)) {
                        otpInput.setError("OTP is required!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls enter verification OTP sent on your number");
                    } else if (otpInputString.length() != 6) {
                        otpInput.setError("Enter valid OTP!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls check entered OTP");
                    } else if (TextUtils.isEmpty(nameInputString)) {
                        nameInput.setError("Name required!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls enter your Full Name");
                    } else if (TextUtils.isEmpty(emailInputString)) {
                        emailInput.setError("Email required!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls enter your Email Adress");
                    } else if (!AppUtils.isValidEmail(emailInputString)) {
                        emailInput.setError("Enter valid email!");
                        AppUtils.showToast(1, getApplicationContext(), "Pls check your Email ID");
                    } else {
                        button.setEnabled(false);
                        userRegistration(button, otpInputString, nameInputString, emailInputString);
                    }
                }
                break;
            case R.id.ll_login_support:
                // Logs a support-tap analytics event, then opens a support chat using a value read
                // from remote config.
                AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.WhatsAppSupport(LoginSource.QUICK_LOGIN.getValue(), null,null,null,null,null,"Quick_login"));
                AppUtils.openWhatsApp(this, FeatureFlags.remoteConfig.getString(RemoteConfigKey.WS_LOGIN.key));
                break;
        }
    }

    /*
     * registers a new user with the entered name, email and OTP
     *
     * */
    private void userRegistration(Button loginButton, String otpString, String name, String email) {
        loader.show();

        ApiClient.getService().apiUserRegister(userData.getUserId(), name, email, otpString, AppUtils.getDeviceId(getApplicationContext())
                , AppUtils.getDeviceInfo(this)).enqueue(new RegisterCallback(this, loginButton, name, email));
    }

    /*
     *
     * logs the existing user in with the entered OTP
     *
     * */

    public final void loginWithOtp(Button loginButton, String otpString) {

        loader.show();
        ApiClient.getService().apiUserLogin(userData.getUserId(), otpString, AppUtils.getDeviceId(getApplicationContext()),AppUtils.getDeviceInfo(this))
                .enqueue(new OtpLoginCallback(this, loginButton));
    }

    /*
     * otp api will be called to get the otp,
     *
     * */

    public final void requestOtp(int otpType, TextView button) {
        String mobileString = Objects.requireNonNull(mobileInput.getText()).toString().trim();
        if (TextUtils.isEmpty(mobileString)) {
            mobileInput.setError("Mobile number required!");
            AppUtils.showToast(1, getApplicationContext(), "Pls enter mobile number");
        } else if (mobileString.length()!=10) {
            mobileInput.setError("Enter valid number!");
            AppUtils.showToast(1, getApplicationContext(), "Pls enter valid number!");
        } else {
            button.setEnabled(false);
            loader.show();
            ApiClient.getService().apiUserLogin(mobileString,AppUtils.getDeviceId(getApplicationContext()),otpType).enqueue(new LoginOtpRequestCallback(this,button,otpType,mobileString));
        }
    }

    @Override
    public final void hideLoader() {
        loader.hide();
    }

    /*
     * the OTP went out: keeps the user (action 1 an existing user's login, otherwise a
     * registration), opens the OTP field (and name and email for a new user) and reads the SMS
     * */
    @Override
    public final void onOtpSent(UserDataModel data, int otpType, String sentTo) {
        userData = data;
        // For action 1, otpType 3 gives loginStep 3, the login-only path. For another action such
        // as 2, loginStep is 2, so the login button takes the registration path.
        loginStep = data.getAction() == 1 ? otpType : data.getAction();
        int newUser = data.getAction() == 1 ? View.GONE : View.VISIBLE;
        otpLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(newUser);
        emailLayout.setVisibility(newUser);
        // From now on the same button takes the resend branch in onClick, because loginStep is no
        // longer -1.
        getOtpButton.setText("Resend OTP");
        userOtpEmailText.setText(sentTo);
        // Restarted on each sent OTP, so a resend re-arms the SMS listener.
        startSmsRetrieval(this);
    }

    @Override
    public final void onLoggedIn(UserDataModel data) {
        userData = data;
        onLoginSuccess(this);
    }

    @Override
    public final void onLoginRefused(String message) {
        onError(message);
    }

    @Override
    public final void onError(String message) {
        AppUtils.showToast(1, this, message);
    }

    @Override
    public final void onOtpReceived(String otp) {
        // Acts only while the receiver is registered. After unregistering it, a repeated delivery
        // is ignored.
        if (smsReceiver != null) {
            otpInput.setText(otp);
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
            // Only an existing user (action 1) is logged in automatically. A new user still has to
            // enter a name and email and press the button.
            if (userData.getAction() == 1) {
                loginButton.setEnabled(false);
                loginWithOtp(loginButton, otp);
            }
        }
    }

    @Override
    public final void onTimeout() {
        AppUtils.showToast(1, this, "OTP time out, please resend OTP again");
    }

    /**
     * Any earlier receiver is unregistered first, so a resend never leaves two registered. A fresh
     * receiver then listens for the SMS-retrieved broadcast, and the SMS Retriever client is
     * started. Exceptions from registration or start-up are printed and otherwise ignored, which
     * leaves the user to type the OTP by hand.
     */
    public static void startSmsRetrieval(QuickLoginActivity quickLoginActivity) {
        try {
            if (quickLoginActivity.smsReceiver != null) {
                quickLoginActivity.unregisterReceiver(quickLoginActivity.smsReceiver);
                quickLoginActivity.smsReceiver = null;
            }
            quickLoginActivity.smsReceiver = new SMSReceiver();
            quickLoginActivity.smsReceiver.listener = quickLoginActivity;
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            quickLoginActivity.registerReceiver(quickLoginActivity.smsReceiver, filter);

            // Start SMS Retriever
            Task<Void> task = SmsRetriever.getClient(quickLoginActivity).startSmsRetriever();
            // Listen for success/failure of the start Task
            task.addOnSuccessListener(new SmsRetrieverSuccessListener(quickLoginActivity));
            task.addOnFailureListener(exception -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the server's user record into a new model for preferences, turning a null exam
     * preference into 0. It then greets the user by first name, updates analytics login state and
     * user attributes, and finishes with SUCCESS.
     */
    public static void onLoginSuccess(QuickLoginActivity quickLoginActivity) {
        UserDataModel user = quickLoginActivity.userData;
        AppController.getInstance().getPreferences().saveUserData(new UserDataModel(user.getUserId(),
                user.getUserType(), user.getFirstName(), user.getMobileNumber(), user.getEmail(), user.getApiToken(),
                user.getEmulator(), user.getProfileImageUrl(), user.getGoal(), user.getGoalId(), user.getSubCategoryId(),
                user.getSubCategory(), user.getExamCategoryId(), user.getExamCategory(),
                user.getExamPreference() == null ? 0 : user.getExamPreference()));

        AppUtils.showToast(1, quickLoginActivity.getApplicationContext(), "Welcome " + quickLoginActivity.userData.getFirstName());
        /*
        * moengage event has been called after the welcome toast
        * */
        AnalyticsTracker.INSTANCE.onLoginStatusChanged(AnalyticsTracker.LoginStatus.LoggedIn.INSTANCE);
        AppUtils.updateUserAttributes();
        quickLoginActivity.finishWithStatus(LoginResult.Status.SUCCESS);
    }

    /*
     * finishes the QuickLoginActivity with the login status as result
     * */
    public final void finishWithStatus(LoginResult.Status status) {
        Intent i = new Intent();
        /*
         * this block will execute when user is logged in successfully
         * and deep link data is not null
         * */
        if (status == LoginResult.Status.SUCCESS && deepLinkUri != null){
            i.putExtra("deepLinkData",deepLinkUri);
        }
        i.putExtra("login_status",status.toString());
        setResult(LoginResult.RESULT_CODE,i);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including a cancelled picker, lands in the else branch and turns off
        // further suggestions.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Object[] bundle = {requestCode};
            Timber.Tree logger = Timber.asTree();
            logger.d("requestCode %s",bundle);
            Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            String phoneNumber = credential.getId();
            // Keeps everything after the first three characters. A 13-character hint such as
            // "+911234567890" becomes "1234567890", the 10 characters that requestOtp accepts.
            String phoneNumber10 = phoneNumber.substring(3);
            logger.d("mobile got  --> %s and substring mobile %s",phoneNumber,phoneNumber10);
            // The analytics event records the full number, not the trimmed one.
            AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.SuggestAccept(LoginSource.QUICK_LOGIN.getValue(), phoneNumber));
            mobileInput.setText(phoneNumber10);
        } else {
            Object[] args = {};
            Timber.d("user selected none of the phone numbers", args);
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject.INSTANCE);
            suggestionEnabled = false;
        }
    }

    @Override
    public final void onBackPressed() {
        // The FAILED result is set before the default back handling finishes the activity, so the
        // caller still receives a status.
        finishWithStatus(LoginResult.Status.FAILED);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered if it is still registered, so it is not leaked after the
        // activity is gone.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

}
