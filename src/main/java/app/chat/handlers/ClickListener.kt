/*
 * Shares one click listener among several screens. The integer action code chooses the branch, and
 * the branch casts the target to the matching screen type. If the code and the target type do not
 * match, the cast throws ClassCastException. Branches range from pinned message sheet toggling and
 * player seeking to mobile number lookup and the phone number hint request at login.
 */
package app.chat.handlers

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.api2.ApiClient
import app.utils.AppUtils
import app.core.getBackendUrl
import app.ui2.PluginCallHandler
import app.ui2.SettingsFragment
import accountlink.NumberLookupCallback
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.amazonaws.ivs.broadcast.j_2
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.models.userInfoFromNumber.GetUserDetailsRM
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import hint.PhoneHintRequest
import kotlin.math.max
import onboarding.login.LoginIntentSenderHandler
import app.testanalysis.TestAnalysisOverviewFragment
import signin.SignInClientProvider
import tasks.ExecutorHolder

class ClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 0 to 6 each expect one target type. Every other value, including negative ones,
        // goes to the TestAnalysisOverviewFragment branch.
        when (action) {
            0 -> {
                (target as LiveClassFragment).apply {
                    toggleSheet(pinMsgSheetBehavior)
                }
            }
            1 -> {
                (target as SettingsFragment).onActionClicked()
            }
            2 -> {
                (target as IVSPlayerActivity).apply {
                    mCacheVodCurrentTimeText()
                    // The offset is in milliseconds, so this skips forward 10 seconds, which
                    // matches the "forward_10" event name.
                    getPlayer().seekBy(10000)
                    sendAnalyticsEvent("forward_10")
                }
            }
            3 -> {
                (target as SubjectDetailedActivity).apply {
                    // Rewind by five seconds when the position allows it.
                    if (player != null) {
                        // If the position is 3000 ms, this gives -2000, so no seek happens.
                        // Positions under five seconds are left alone.
                        val currentPos = player!!.currentPosition - 5000
                        if (currentPos >= 0) {
                            player!!.seekTo(max(0L, currentPos))
                        }
                    }
                }
            }
            4 -> {
                (target as AddAnotherAccount).apply {
                    val userNumber = binding.emailInput.text.toString().trim()
                    // The checks run in order and only the first failing one reports. An empty
                    // input gets "Mobile number required!", an input like "98765" fails the length
                    // check, and a missing network stops the request.
                    when {
                        TextUtils.isEmpty(userNumber) -> {
                            binding.emailInput.error = "Mobile number required!"
                            AppUtils.showToast(
                                applicationContext,
                                "Please enter mobile number",
                                Toast.LENGTH_LONG
                            )
                        }
                        // The count is taken after trimming and only checks length, so any 10
                        // characters pass this check.
                        userNumber.length != 10 -> {
                            binding.emailInput.error = "Enter valid number!"
                            AppUtils.showToast(
                                applicationContext,
                                "Please enter valid number!",
                                Toast.LENGTH_LONG
                            )
                        }
                        !AppUtils.isNetworkAvailable(this) -> {
                            AppUtils.showToast(
                                applicationContext,
                                getString(R.string.network_error),
                                Toast.LENGTH_LONG
                            )
                        }
                        else -> {
                            // The keyboard is hidden and the loading state is turned on before the
                            // request starts, so the user cannot keep typing while it runs.
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
                            setLoadingState(true)

                            val apiClient = ApiClient.getService()
                            // The path is appended straight after the backend URL, with no
                            // separator added here.
                            val url = "${getBackendUrl()}user-auth-ws/v1/auth/requestusertoken"
                            val requestBody = GetUserDetailsRM(userNumber, "APP")

                            // NumberLookupCallback receives the activity and the typed number, so
                            // it can act on the response for that number.
                            apiClient.requestUserToken(url, requestBody).enqueue(NumberLookupCallback(this, userNumber))
                        }
                    }
                }
            }
            5 -> {
                (target as PaymentConfirmation).finish()
            }
            6 -> {
                (target as LoginFragment).apply {
                    // The flag keeps repeated taps from starting more than one hint request.
                    if (suggestionAllowed) {
                        val request = SignInClientProvider.getSignInClient(requireActivity())
                            .requestPhoneNumberHint(PhoneHintRequest(0))

                        val executor = ExecutorHolder.executor

                        request.addCompletionListener(executor, j_2())
                        // A successful hint result is passed to LoginIntentSenderHandler on this
                        // fragment, wrapped in a PluginCallHandler with code 2.
                        request.addSuccessListener(executor, PluginCallHandler(LoginIntentSenderHandler(this), 2))
                        // A failure runs an empty listener, so no message appears.
                        request.addOnFailureListener { }

                        // The flag is cleared right after the listeners are registered, before the
                        // request finishes, so a failed request is not retried by tapping again.
                        suggestionAllowed = false
                    }
                }
            }
            else -> {
                (target as TestAnalysisOverviewFragment).apply {
                    if (hostActivity is DetailTestAnalysisActivity) {
                        // Nothing is done for the analysis screen here.
                    }
                }
            }
        }
    }
}
