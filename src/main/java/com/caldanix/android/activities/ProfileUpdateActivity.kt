/*
 * Screen that changes either the signed-in user's mobile number or email in two steps, chosen by
 * the integer extra "update_action" read once in onCreate. onCreate binds the views and shows the
 * input group for the chosen target. onClick then validates that input, shows a progress helper
 * and queues a verify request, and afterwards queues the entered OTP with the same identifier.
 * Both requests carry the user id and API token from the PrefManager session and pass their
 * responses to callback objects built with this activity.
 */
package com.caldanix.android.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import app.api2.ApiClient
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.di.PrefManager
import app.ui.callbacks.ProfileUpdateCallback
import app.ui.callbacks.SubmitOtpCallback

open class ProfileUpdateActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mobileLayout: TextInputLayout
    lateinit var emailLayout: TextInputLayout
    lateinit var otpLayout: TextInputLayout
    lateinit var mobileInput: TextInputEditText
    lateinit var emailInput: TextInputEditText
    lateinit var otpInput: TextInputEditText
    lateinit var counterText: TextView

    /**
     * Supplies the user id and API token for every request; it is set in onCreate, before any
     * click can reach onClick.
     */
    lateinit var userSession : PrefManager

    // 1 updates the mobile number, any other value the email
    var updateAction: Int = 0

    lateinit var getOtpButton: Button
    lateinit var submitButton: Button

    /**
     * Marked final, so subclasses of this open class reuse this setup but cannot replace it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_update)

        // The extra is read only when present; without it updateAction keeps its default 0 and the
        // email flow is used. The -1 fallback is returned only when the stored value is not an
        // int.
        if (intent.hasExtra("update_action")) {
            updateAction = intent.getIntExtra("update_action", -1)
        }
        // finish() only schedules closing; the rest of onCreate still runs, so the views below are
        // still bound.
        if (updateAction == -1)
            finish()

        userSession = AppController.getInstance().getPreferences()

        getOtpButton = findViewById(R.id.bt_profile_update_get_otp)
        submitButton = findViewById(R.id.bt_profile_update_submit)

        findViewById<View>(R.id.iv_profile_update_close).setOnClickListener(this)
        getOtpButton.setOnClickListener(this)
        submitButton.setOnClickListener(this)

        (findViewById<TextView>(R.id.tv_profile_update_title)).setText(
            if (updateAction == 1) {
                R.string.profile_update_mobile_text
            } else {
                R.string.profile_update_email_text
            }
        )
        counterText = findViewById(R.id.tv_profile_update_counter)

        // This local LinearLayout shadows the mobileLayout field; the field is filled from inside
        // it just below, and the visibility change further down applies to this container, not to
        // the field.
        val mobileLayout: LinearLayout = findViewById(R.id.ll_profile_update_mobile)
        findViewById<View>(R.id.ll_profile_update_support).setOnClickListener(this)

        this.mobileLayout = mobileLayout.findViewById(R.id.til_mobile)
        emailLayout = findViewById(R.id.til_profile_update_email)
        otpLayout = findViewById(R.id.til_profile_update_otp)

        mobileInput = findViewById(R.id.et_mobile)
        emailInput = findViewById(R.id.et_profile_update_email)
        otpInput = findViewById(R.id.et_profile_update_otp)

        // Only the group for the chosen target is made visible here; the other is left as the
        // layout defines it.
        if (updateAction == 1){
            mobileLayout.visibility = View.VISIBLE
        }else{
            emailLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_profile_update_get_otp -> {
                var id: String = "";
                if (updateAction == 1) {
                    // A mobile number must be exactly 10 characters after trimming, so a
                    // 9-character entry is rejected. Each failed check sets an inline error, shows
                    // a toast and returns before any network call.
                    id = mobileInput.text!!.toString().trim();
                    if (TextUtils.isEmpty(id)) {
                        mobileInput.error = "Mobile number required!"
                        AppUtils.showToast(applicationContext, "Pls enter mobile number", 1);
                        return;
                    } else if (id.length != 10) {
                        mobileInput.error = "Enter valid number!"
                        AppUtils.showToast(applicationContext, "Pls enter valid number!", 1)

                        return;
                    }
                } else {
                    // Empty input is caught first, so the user sees the "required" message rather
                    // than the format message from AppUtils.isValidEmail.
                    id = emailInput.text!!.toString().trim();
                    if (TextUtils.isEmpty(id)) {
                        emailInput.error = "Email required!"
                        AppUtils.showToast(applicationContext, "Pls enter your Email Adress", 1)
                        return;
                    } else if (!AppUtils.isValidEmail(id)) {
                        emailInput.error = "Enter valid email!"
                        AppUtils.showToast(applicationContext, "Pls check your Email ID", 1)

                        return;
                    }
                }
                // The progress helper is shown before the request is queued; this method never
                // hides it.
                AppController.getInstance().getActivityHelper(this).show();
                // Both branches call verifyMobile: the identifier goes in the mobile slot for
                // action 1 and in the email slot otherwise, with an empty string in the other
                // slot, and updateAction is sent as well.
                val apiVerifyCall =
                    if (updateAction == 1) {
                        ApiClient.getService().verifyMobile(
                            userSession.getUserId(),
                            userSession.getApiToken(),
                            id,
                            "",
                            updateAction
                        );
                    } else {
                        ApiClient.getService().verifyMobile(
                            userSession.getUserId(),
                            userSession.getApiToken(),
                            "",
                            id,
                            updateAction
                        );
                    }
                // enqueue runs the request asynchronously, and ProfileUpdateCallback receives this
                // activity to act on the result.
                apiVerifyCall.enqueue(
                    ProfileUpdateCallback(this)
                )
            }

            R.id.bt_profile_update_submit -> {
                // The OTP must be exactly 6 characters after trimming; an empty entry gets its own
                // message, separate from a wrong length.
                val otp: String = otpInput.text!!.toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    otpInput.error = "OTP is required!"
                    AppUtils.showToast(applicationContext, "Pls enter verification OTP", 1)
                    return;
                } else if (otp.length != 6) {
                    otpInput.error = "Enter valid OTP!"
                    AppUtils.showToast(applicationContext, "Pls check entered OTP", 1)
                    return;
                } else {
                    // The identifier is read from the field again at submit time and is not
                    // checked again here, so whatever the field holds now is sent, even if it was
                    // edited after the verify step.
                    val id: String =
                        if (updateAction == 1) mobileInput.text!!.toString()
                            .trim() else emailInput.text!!.toString().trim();
                    AppController.getInstance().getActivityHelper(this).show();
                    // Uses the same slot layout as the verify call: mobile first for action 1,
                    // email second otherwise, followed by the OTP and updateAction.
                    val call = if (updateAction == 1) {
                        ApiClient.getService().verifyOtp(
                            userSession.getUserId(),
                            userSession.getApiToken(),
                            id,
                            "",
                            otp,
                            updateAction
                        );
                    } else {
                        ApiClient.getService().verifyOtp(
                            userSession.getUserId(),
                            userSession.getApiToken(),
                            "",
                            id,
                            otp,
                            updateAction
                        );
                    }
                    call.enqueue(SubmitOtpCallback(this));
                }
            }

            R.id.iv_profile_update_close -> finish();

            // The link is read from the remote config key "ws_user_profile" on each click and
            // passed unchanged to AppUtils.openLink.
            R.id.ll_profile_update_support -> {
                val uri: String =
                    FeatureFlags.remoteConfig.getString("ws_user_profile");
                AppUtils.openLink(this, uri);
            }
        }
    }

    companion object {
        /**
         * Equals the default value of updateAction, which selects the email flow; the mobile flow
         * is chosen by the literal 1 checked throughout.
         */
        const val UPDATE_TYPE_EMAIL = 0
    }

}
