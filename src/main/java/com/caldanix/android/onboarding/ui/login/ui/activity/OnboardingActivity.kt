/*
 * Hosts the onboarding navigation graph and receives the login and SMS-OTP callbacks from its
 * screens. On a successful login it stores the user's data and paid status in app preferences and
 * makes sure an FCM token is stored. It then asks the view model to send the push token and
 * replaces the task with MainActivity, passing on any deep link it got at launch. SMS results flow
 * from SMSReceiver through onOtpReceived, onTimeout or onError into viewModel.postSmsOtpResult: an
 * OTP is paired with an empty error, and a failure with an empty OTP. The smsReceiver field is the
 * shared state; registerSmsReceiver sets it, while onOtpReceived, unregisterSmsReceiver and
 * onDestroy unregister it and reset it to null.
 */
package com.caldanix.android.onboarding.ui.login.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.messaging.FirebaseMessaging
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.UserDataDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import com.caldanix.android.receiver.SMSReceiver
import java.net.URLEncoder
import login.LoginListener
import logging.AppLogger
import logging.CrashLogger as CrashReporter
import app.utils.AppUtils

class OnboardingActivity : Hilt_OnboardingActivity(), LoginListener, SMSReceiver.SmsListener {

    private val viewModel: OnboardingViewModel by viewModels()

    val logTag = "OnboardingActivity"
    private var deepLinkUri: Uri? = null

    private var smsReceiver: SMSReceiver? = null
    /**
     * Built lazily, this filter matches only the SMS Retriever broadcast action, and every
     * registration below reuses it.
     */
    private val smsIntentFilter: IntentFilter by lazy {
        IntentFilter().apply { addAction(SmsRetriever.SMS_RETRIEVED_ACTION) }
    }
    private val smsRetrieverClient by lazy { SmsRetriever.getClient(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // The deep link is kept only so it can be passed to MainActivity after login; without the
        // extra it stays null.
        if (intent.hasExtra("deepLinkData"))
            deepLinkUri = intent.getParcelableExtra("deepLinkData")

        // Crash reports are tagged with the device id before any login, so failures during
        // onboarding can still be matched to a device.
        CrashReporter.getInstance()
            .setCustomKey("device_id", AppUtils.getDeviceId(applicationContext))

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
    }

    // ── Login callbacks ────────────────────────────────────────────────────

    override fun onLoginSuccess(loginSuccess: LoginSuccessDto) {
        // Without user data the method returns before storing anything or navigating, so the user
        // stays on the current screen.
        val data: UserDataDto = loginSuccess.userDataModel ?: return

        // A token is fetched only when none is stored yet; the fetch is asynchronous, and the
        // listener stores the result whenever it completes, separately from the steps below.
        if (AppController.getInstance().getPreferences().prefs.getString("fb_token", null) == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                AppLogger.tag(logTag)
                if (!task.isSuccessful) {
                    AppLogger.log("Fetching FCM registration token failed %s", task.exception)
                } else {
                    AppLogger.log("FCM Token received")
                    AppController.getInstance().getPreferences().editor.putString("fb_token", task.result).commit()
                }
            }
        }

        val edit = AppController.getInstance().getPreferences().prefs.edit()
        edit.putInt("key_user_paid_status", data.paidStatus)
        // commit() writes synchronously, so the paid status is saved before MainActivity starts.
        edit.commit()

        AppController.getInstance().getPreferences().saveUserData(
            UserDataModel(
                data.userId,
                data.userType,
                data.firstName,
                data.mobileNumber,
                data.email,
                data.apiToken,
                data.emulator,
                data.profileImageUrl,
                data.goal,
                data.goal_id,
                data.sub_category_id,
                data.sub_category,
                data.exam_category_id,
                data.exam_category,
                data.exam_preference,
            )
        )

        viewModel.sendPushToken()

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("deepLinkData", deepLinkUri)
            // NEW_TASK with CLEAR_TASK removes onboarding from the back stack, so pressing back in
            // MainActivity does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val userID = AppController.getInstance().getPreferences().getUserId()
        if (userID != 1) {
            CrashReporter.getInstance()
                .setUserId(userID.toString())
        }
        startActivity(intent)
        finish()
        // The toast uses the application context, so it still shows after finish() has ended this
        // activity.
        AppUtils.showToast(
            applicationContext,
            "Welcome " + data.firstName,
            Toast.LENGTH_LONG
        )
    }

    override fun openWhatsAppSupport(number: String) {
        try {
            val deviceInfo = "Device ID: ${AppUtils.getDeviceId(applicationContext)}"
            // Encoding turns the space and colon in the device text into URL-safe form for the
            // query string.
            val text = URLEncoder.encode(deviceInfo, "UTF-8")
            val whatsappIntent = Intent(Intent.ACTION_VIEW).apply {
                data = "https://api.whatsapp.com/send?phone=$number&text=$text".toUri()
            }
            startActivity(whatsappIntent)
        } catch (ex: Exception) {
            // Any failure here, such as no app being able to open the link, is logged and reported
            // with a toast instead of crashing.
            AppLogger.error("exception launching wpSupport :: %s", ex.localizedMessage)
            AppUtils.showToast(
                applicationContext,
                "WhatsApp app or permission is not available to handle the action.",
                Toast.LENGTH_LONG
            )
        }
    }

    // ── SMS receiver ───────────────────────────────────────────────────────

    override fun unregisterSmsReceiver() {
        // The null check makes repeated calls harmless, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    override fun registerSmsReceiver() {
        // An existing receiver is unregistered but the field keeps it, so the else branch below
        // registers that same object again without restarting the retriever.
        if (smsReceiver != null) unregisterReceiver(smsReceiver)

        if (smsReceiver == null) {
            try {
                smsReceiver = SMSReceiver()
                smsReceiver?.listener = this@OnboardingActivity
                // From Android O on, registration goes through ContextCompat with
                // RECEIVER_EXPORTED so the receiver can get the broadcast sent by Play services.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.registerReceiver(this@OnboardingActivity, smsReceiver, smsIntentFilter, ContextCompat.RECEIVER_EXPORTED)
                } else {
                    registerReceiver(smsReceiver, smsIntentFilter)
                }
                // startSmsRetriever begins waiting for a matching SMS; its success and failure
                // results are ignored, and exceptions during setup are only printed.
                smsRetrieverClient.startSmsRetriever()
                    .addOnSuccessListener { }.addOnFailureListener { }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(this@OnboardingActivity, smsReceiver, smsIntentFilter, ContextCompat.RECEIVER_EXPORTED)
            } else {
                registerReceiver(smsReceiver, smsIntentFilter)
            }
        }
    }

    override fun onOtpReceived(otp: String?) {
        // Only the first non-null OTP is forwarded: the receiver is then unregistered and cleared,
        // so later calls find smsReceiver null and do nothing.
        smsReceiver?.let { receiver ->
            if (otp != null) {
                unregisterReceiver(receiver)
                smsReceiver = null
                viewModel.postSmsOtpResult(otp, "")
            }
        }
    }

    override fun onTimeout() {
        // Timeouts and errors post an empty OTP with a message, the reverse of the success case.
        viewModel.postSmsOtpResult("", "OTP time out, please resend OTP again")
    }

    override fun onError(errorText: String) {
        viewModel.postSmsOtpResult("", errorText)
    }

    // ── Back press ─────────────────────────────────────────────────────────

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The view model's page is mapped to a screen name for analytics; for example, pageIndex 2
        // gives otp, and any value outside 1 to 3 gives onboarding.
        val screen = when (viewModel.pageIndex) {
            1 -> "login"
            2 -> "otp"
            3 -> "almost_there"
            else -> "onboarding"
        }
        // The dismissal is tracked before super.onBackPressed(), so it is recorded even when the
        // back press finishes the activity.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.LoginDismissed(
                viewModel.pendingMobileNumber,
                viewModel.pendingOtp,
                viewModel.pendingDeviceId,
                screen
            )
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases a receiver that is still registered when the activity is destroyed, for example
        // when no OTP arrived.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    companion object {
        const val initialFlag = 0
    }
}
