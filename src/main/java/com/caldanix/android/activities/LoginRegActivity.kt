/*
 * Runs a phone-number OTP sign-in and sign-up screen. onCreate binds the views and routes the
 * buttons to onClick. From there requestOtp and loginWithOtp or loginRegWithOtp send network calls
 * whose callbacks receive this activity as an OtpLoginScreen, so the overrides below are where
 * results come back. The fields shared across that round trip are LoginSession.loginId, loginMode
 * and smsReceiver. onOtpSent must run before the login button does anything useful, because it
 * stores the id and mode the later calls read. Every successful path ends in navigateToHome, which
 * needs userData to be set first.
 */
package com.caldanix.android.activities

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.Auth

import app.contentui.FcmTokenListener

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.receiver.SMSReceiver

import androidx.core.content.ContextCompat

import constants.Topic

import logging.CrashLogger as CrashReporter

import com.google.android.gms.common.api.GoogleApiClient

import java.net.URLEncoder

import logging.AppLogger as Logger

import login.LoginOtpRequestCallback
import login.MobileClickListener
import login.MobileFocusListener
import login.OtpLoginCallback
import login.OtpLoginScreen
import login.PolicyClickSpan
import login.RegisterCallback
import login.ResendOtpCallback
import login.SmsRetrieverFailureListener
import login.SmsRetrieverSuccessListener

import network.ApiClient

import session.LoginSession

import com.google.android.gms.auth.api.phone.SmsRetriever

import app.analytics.AnalyticsTracker

import app.utils.AppUtils
import utils.LoadingDialog
import utils.LoginTracker
import app.contentui.FeatureFlags as RemoteConfigHelper
import app.contentui.RemoteConfigKey

class LoginRegActivity : AppCompatActivity(), SMSReceiver.SmsListener, OtpLoginScreen, View.OnClickListener {
    lateinit var tracker: LoginTracker
    lateinit var loginHelper: LoadingDialog
    lateinit var apiClient: GoogleApiClient
    /**
     * Non-null only while a receiver is registered against this activity; onOtpReceived and
     * onDestroy test it before unregistering, so it also marks whether an SMS is still expected.
     */
    var smsReceiver: SMSReceiver? = null

    lateinit var getOtpButton: Button
    lateinit var loginRegButton: Button
    lateinit var getOtpLayout: LinearLayout
    lateinit var getOtpEmailLayout: LinearLayout
    lateinit var skipLayout: LinearLayout
    lateinit var supportLayout: LinearLayout
    lateinit var otpLayout: TextInputLayout
    lateinit var otpInput: TextInputEditText
    lateinit var nameInput: TextInputEditText
    lateinit var emailInput: TextInputEditText
    lateinit var mobileInput: TextInputEditText
    lateinit var otpByEmailText: TextView
    lateinit var nameLayout: TextInputLayout
    lateinit var emailLayout: TextInputLayout
    lateinit var counterText: TextView
    lateinit var exampleText: TextView
    lateinit var userOtpEmailText: TextView
    lateinit var mobileLayout: TextInputLayout
    lateinit var contentPolicyText:TextView

    /**
     * Must be set before navigateToHome runs. onLoggedIn fills it with the server's user, and the
     * skip button fills it with a guest.
     */
    var userData: UserDataModel? = null
    /**
     * Taken from the launching intent in onCreate and passed on unchanged to MainActivity, so a
     * deep link survives the login detour.
     */
    var deepLinkUri : Uri? = null
    /**
     * -1 until an OTP has been sent, which makes the first Get OTP tap request a new code instead
     * of resending one. onOtpSent then sets it to the request mode (1 for mobile, 3 for email) for
     * an existing user, or to the server's action value for anyone else. onClick uses that value
     * to choose plain login or registration.
     */
    var loginMode = -1
    companion object {
        const val MODE_NONE = 0

        //Method to start listening for the OTP SMS while login
        @JvmStatic
        fun registerSmsReceiver(activity: LoginRegActivity) {
            // Any failure here is only printed, so the login flow goes on and the user can still
            // type the OTP by hand.
            try {
                // The earlier receiver is dropped before a new one is made, so a resend that calls
                // onOtpSent again leaves only one receiver registered.
                activity.smsReceiver?.let {
                    activity.smsReceiver = null
                    activity.unregisterReceiver(it)
                }
                activity.smsReceiver = SMSReceiver()
                activity.smsReceiver!!.listener = activity
                val filter = IntentFilter()
                filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                activity.registerReceiver(activity.smsReceiver, filter)
                // Get an instance of the SMS retriever client, used to start listening for a matching
                // SMS message.
                val task = SmsRetriever.getClient(activity).startSmsRetriever()
                task.addOnSuccessListener(SmsRetrieverSuccessListener(activity))
                task.addOnFailureListener(SmsRetrieverFailureListener())
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    var phoneSuggestionsEnabled = true

    //Method to navigate user to Home page
    fun navigateToHome() {
        // A token request is only started when no "fb_token" preference exists, so a device that
        // already has one skips the round trip.
        if (AppController.getInstance().getPreferences()
                .prefs.getString("fb_token", null) == null
        ) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
        }
        // The !! throws if no login or skip has set userData. A missing examPreference is stored
        // as 0.
        userData!!.let {
            AppController.getInstance().getPreferences().saveUserData(
                UserDataModel(it.userId, it.userType, it.firstName, it.mobileNumber,
                    it.email, it.apiToken, it.emulator, it.profileImageUrl, it.goal, it.goalId,
                    it.subCategoryId, it.subCategory, it.examCategoryId, it.examCategory, it.examPreference ?: 0)
            )
        }
        val i = Intent(applicationContext, MainActivity::class.java)
        i.putExtra("deepLinkData",deepLinkUri)
        // Clearing the task means Back from the home screen cannot return to this login screen.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        // The id is read back from preferences after the save above. A guest (userId 1, as built
        // by the skip button) gets no crash-report user id.
        val isLogged = AppController.getInstance().getPreferences().userId
        if (isLogged != 1) {
            CrashReporter.getInstance().setUserId(isLogged.toString())
        }
        startActivity(i)
        finish()
        // Uses applicationContext because the activity has already been told to finish.
        AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Welcome ${userData?.firstName}")
    }

    //Method to request OTP from server using Mobile number (input)
    fun requestOtp(mode: Int, txtView: TextView) {
        val mobileNum = mobileInput.text!!
        val mobile = mobileNum.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            mobileInput.error = "Mobile number required!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter mobile number")
            return
        }
        // Length after trimming is the only format check. For example, " 9876543210 " passes as
        // ten characters.
        if (mobile.length != 10) {
            mobileInput.error = "Enter valid number!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter valid number!")
            return
        }
        // The tapped view is disabled so a second tap cannot send a duplicate request. It is
        // handed to the callback together with the mode and number.
        txtView.isEnabled = false
        loginHelper.show()

        val deviceId = AppUtils.getDeviceId(applicationContext)
        ApiClient.getApi().apiUserLogin(mobile, deviceId, mode).enqueue(LoginOtpRequestCallback(this, txtView, mode, mobile))
    }

    //Method to log in with the given OTP
    fun loginWithOtp(loginButton: Button, otp: String) {
        // Shared by the manual login button and the SMS auto-login in onOtpReceived. The user id
        // comes from LoginSession, set earlier by onOtpSent, and the FCM token is sent along with
        // the device id.
        loginHelper.show()

        val fbToken = AppUtils.getFcmToken(this)
        val deviceType = ApiClient.getApi().apiUserLogin(LoginSession.loginId, otp,
            AppUtils.getDeviceId(applicationContext), fbToken)
            deviceType.enqueue(OtpLoginCallback(this, loginButton))
    }

    //Called with the OTP read from the SMS
    override fun onOtpReceived(otp: String) {
        // The null check drops any SMS that arrives after the receiver has already been released,
        // so one message is handled at most once.
        if (smsReceiver != null) {
            otpInput.setText(otp)
            unregisterReceiver(smsReceiver)
            smsReceiver = null
            val otpSource = AppController.getInstance().getPreferences().prefs.getInt("action", 0)
            // Only a stored action of 1 submits automatically. In other cases the OTP is just
            // filled in, because registration still needs a name and email.
            if (otpSource == 1) {
                loginRegButton.isEnabled = false
                loginWithOtp(loginRegButton, otp)
            }
        }
    }

    /**
     * Closes the loading dialog that requestOtp, loginWithOtp, the resend branch and
     * loginRegWithOtp open.
     */
    override fun hideLoader() = loginHelper.dismiss()

    //Called when the OTP went out: keeps the user id for the next steps and the action (1 an
    //existing user's login, otherwise a registration), opens the OTP field (and name and email
    //for a new user) and reads the SMS
    override fun onOtpSent(data: UserDataModel, mode: Int, sentTo: String) {
        LoginSession.loginId = data.userId
        AppController.getInstance().getPreferences().saveLoginData(data)
        // Example: an existing user who asked by email (mode 3) with action 1 gets loginMode 3,
        // while action 2 gives loginMode 2 and leads to registration.
        loginMode = if (data.action == 1) mode else data.action
        val newUser = if (data.action == 1) View.GONE else View.VISIBLE
        otpLayout.visibility = View.VISIBLE
        nameLayout.visibility = newUser
        emailLayout.visibility = newUser
        loginRegButton.visibility = View.VISIBLE
        getOtpButton.text = "Resend OTP"
        userOtpEmailText.text = sentTo
        registerSmsReceiver(this)
    }

    override fun onLoggedIn(data: UserDataModel) {
        userData = data
        navigateToHome()
    }

    override fun onLoginRefused(message: String) {
        otpInput.error = message
        onError(message)
    }

    override fun onError(message: String) {
        AppUtils.showToast(Toast.LENGTH_LONG, this, message)
    }

    override fun onTimeout() {
        AppUtils.showToast(Toast.LENGTH_LONG, this, "OTP time out, please resend OTP again")
    }

    //Handles the result of the phone number hint picker
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //if user select one of the hint
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            Logger.debug("requestCode %s", requestCode)
            val credential: Credential =
                data!!.getParcelableExtra<Parcelable>("com.google.android.gms.credentials.Credential") as Credential
            val mobileFull: String = credential.id
            // Drops the first three characters of the credential id. For example, a 13-character
            // id leaves the last 10, which is the length requestOtp accepts.
            val mobile: String = mobileFull.substring(3)
            Logger.debug("mobile got  --> %s and substring mobile %s", mobileFull, mobile)
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestAccept(Topic.LOGIN.value, mobileFull))
            mobileInput.setText(mobile)
        } else {
            Logger.debug("user selected none of the phone numbers")
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject)
            phoneSuggestionsEnabled = false
        }
    }

    override fun onClick(v: View) {
        val mode = loginMode
        when (v.id) {
            R.id.btn_getOtp -> {
                // -1 means no OTP has been sent yet, so this always starts a mobile request (mode
                // 1).
                if (mode == -1) {
                    requestOtp(1, getOtpButton)
                } else {
                    getOtpButton.isEnabled = false
                    val source = getOtpButton
                    loginHelper.show()
                    // A resend reuses the session's user id and the stored "action" preference
                    // instead of asking for the number again.
                    ApiClient.getApi().apiResendOtp(
                        LoginSession.loginId,
                        AppController.getInstance().getPreferences().prefs.getInt("action", 0)
                    )
                        .enqueue(ResendOtpCallback(this, source))
                }
            }
            R.id.btn_login_reg -> {
                // Modes 1 and 3 come only from an existing user in onOtpSent. Any other value,
                // including -1 before an OTP was sent, goes to the registration checks.
                if (mode == 1 || mode == 3) {
                    loginWithOtp()
                } else {
                    loginRegWithOtp()
                }
            }
            R.id.tv_login_otp_email -> {
                requestOtp(3, otpByEmailText)
            }

            R.id.tv_login_skip -> {
                // A local guest profile with user id 1 and token "guest_user". navigateToHome
                // saves it like a real login.
                userData = UserDataModel(1, 1, "Guest", null, null, "guest_user", 0, null, null, null, null, null, null, null, 0)
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SkipLogin)
                navigateToHome()
            }
            R.id.ll_login_support -> {
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.WhatsAppSupport(Topic.LOGIN.value, null, null, null, null, null, "login"))
                // The support phone number comes from remote config and is placed into the chat
                // link as it is. Only the message text is URL-encoded.
                val wpNum = RemoteConfigHelper.remoteConfig.getString(RemoteConfigKey.WS_LOGIN.key)
                try {
                    val text = "Device ID: " + AppUtils.getDeviceId(applicationContext)
                    val sendIntent = Intent("android.intent.action.VIEW")
                    val url = "https://api.whatsapp.com/send?phone=$wpNum&text=" +
                            URLEncoder.encode(text, "UTF-8")
                    sendIntent.data = Uri.parse(url)
                    startActivity(sendIntent)
                } catch (e: Exception) {
                    Logger.error("exception launching wpSupport :: %s", e.localizedMessage)
                    AppUtils.showToast(
                        Toast.LENGTH_LONG,
                        applicationContext,
                        "WhatsApp app or permission is not available to handle the action.")
                }
            }
        }
    }

    //Method to login with mobile/email OTP
    private fun loginWithOtp() {
        // Checks run in order and stop at the first problem: empty OTP first, then a length other
        // than 6. Only after both pass is the button disabled.
        val loginSource = loginRegButton
        val otp = otpInput.text!!.toString().trim()
        if (TextUtils.isEmpty(otp)) {
            otpInput.error = "OTP is required!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter verification OTP sent on your number")
            return
        }
        if (otp.length != 6) {
            otpInput.error = "Enter valid OTP!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please check entered OTP")
            return
        }
        loginSource.isEnabled = false
        loginWithOtp(loginSource, otp)
    }

    //Method to register user with  - full_name, email_id with mobile number
    private fun loginRegWithOtp() {
        // Checks run in order (empty OTP, OTP length not 6, empty name, empty email, email
        // format), and the first failure sets a field error and returns. The trimmed name and
        // email are also handed to RegisterCallback.
        val loginSource = loginRegButton
        val otp = otpInput.text!!.toString().trim()
        val fullName = nameInput.text!!.toString().trim()
        val emailId = emailInput.text!!.toString().trim()
        if (TextUtils.isEmpty(otp)) {
            otpInput.error = "OTP is required!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter verification OTP sent on your number")
            return
        }
        if (otp.length != 6) {
            otpInput.error = "Enter valid OTP!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please check entered OTP")
            return
        }
        if (TextUtils.isEmpty(fullName)) {
            nameInput.error = "Name required!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter your Full Name")
            return
        }
        if (TextUtils.isEmpty(emailId)) {
            emailInput.error = "Email required!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please enter your Email Adress")
            return
        }
        if (!AppUtils.isValidEmail(emailId)) {
            emailInput.error = "Enter valid email!"
            AppUtils.showToast(Toast.LENGTH_LONG, applicationContext, "Please check your Email ID")
            return
        }
        loginSource.isEnabled = false
        loginHelper.show()
        ApiClient.getApi().apiUserRegister(LoginSession.loginId, fullName, emailId, otp,
            AppUtils.getDeviceId(applicationContext), AppUtils.getFcmToken(this)).enqueue(RegisterCallback(this, loginSource, fullName, emailId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_reg)

        // The client is built with the credentials API here and kept in apiClient.
        val builder = GoogleApiClient.Builder(this)
        builder.addApi(Auth.CREDENTIALS_API)
        apiClient = builder.build()

        //adding intent url for deeplinking
        val deepLinkIntent=getIntent()

        if(deepLinkIntent.hasExtra("deepLinkData"))
        {
            deepLinkUri =  deepLinkIntent.getParcelableExtra("deepLinkData")
        }

        loginHelper = LoadingDialog(this)
        loginHelper.init()
        // True hides the skip row with INVISIBLE, which keeps its space in the layout. False shows
        // guest login.
        val guestLoginRemoved =  RemoteConfigHelper.remoteConfig.getBoolean(RemoteConfigKey.REMOVE_GUEST_LOGIN.key)
        Logger.debug("Remote Skip visible  : %s", guestLoginRemoved)
        getOtpLayout = findViewById(R.id.ll_login_get_otp)
        supportLayout = findViewById(R.id.ll_login_support)
        getOtpEmailLayout = findViewById(R.id.ll_login_get_otp_email)
        skipLayout = findViewById(R.id.ll_login_skip)
        userOtpEmailText = findViewById(R.id.tv_user_otp_email)
        mobileLayout = findViewById(R.id.til_mobile)
        val skipText = findViewById<TextView>(R.id.tv_login_skip)
        exampleText = findViewById(R.id.txt_example)
        otpLayout = findViewById(R.id.til_otp)
        counterText = findViewById(R.id.txt_counter)
        otpByEmailText = findViewById(R.id.tv_login_otp_email)
        getOtpButton = findViewById(R.id.btn_getOtp)
        loginRegButton = findViewById(R.id.btn_login_reg)
        nameLayout = findViewById(R.id.til_name)
        emailLayout = findViewById(R.id.til_email)
        mobileInput = findViewById(R.id.et_mobile)
        otpInput = findViewById(R.id.et_otp)
        nameInput = findViewById(R.id.et_name)
        emailInput = findViewById(R.id.et_email)
        contentPolicyText = findViewById(R.id.tv_content_policy_reg)

        // Looked up again by id instead of using supportLayout; it is the same view that onClick
        // matches as ll_login_support.
        findViewById<View>(R.id.ll_login_support).setOnClickListener(this)

        skipLayout.visibility = if (guestLoginRemoved) View.INVISIBLE else View.VISIBLE

        getOtpButton.setOnClickListener(this)
        loginRegButton.setOnClickListener(this)
        otpByEmailText.setOnClickListener(this)
        skipText.setOnClickListener(this)
        //--------Device Id store-----//
        val crashReporter = CrashReporter.getInstance()
        val deviceId = AppUtils.getDeviceId(applicationContext)
        crashReporter.setCustomKey("device_id", deviceId)
        mobileInput.onFocusChangeListener = MobileFocusListener()
        mobileInput. setOnClickListener(MobileClickListener(0, this))
        tracker = LoginTracker()

        putSpannableString (contentPolicyText)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver was registered against this activity, so it must be released here if no SMS
        // consumed it first.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    //Method to put content policy TextView
    private fun putSpannableString(contentPolicyText: TextView) {
        val contentPolicyStringSpan = SpannableString(getResources().getString(R.string.tv_content_policy))

        // Both spans cover indices 33 through 52 of the string resource. That resource must be at
        // least 53 characters long, or setSpan throws.
        contentPolicyStringSpan.setSpan(PolicyClickSpan(this), 33, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentPolicyStringSpan.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.terms_and_con_text_color)),
            33, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentPolicyText.setText(contentPolicyStringSpan)
        // Without LinkMovementMethod, the TextView does not pass taps to click spans in its text,
        // and the policy span would not respond.
        contentPolicyText.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
