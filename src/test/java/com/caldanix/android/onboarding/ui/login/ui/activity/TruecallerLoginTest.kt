package com.caldanix.android.onboarding.ui.login.ui.activity

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.either.Either
import app.state3.ResultState
import app.truecaller.TrueCallerLoginReq
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Job: log in with the phone sign-in service. The code the service hands the app goes to
 * new_user_login_truecaller through the app's use case; the login screen's handler refuses a code
 * the user never approved, and takes a new user on to the details form and the stored user.
 * Neither the sign-in service's SDK call nor the screen code that hands its code to the use case
 * is in the tree, so the test does their part (as it does the Dart side's elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
class TruecallerLoginTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        AppStart.providers()
        backend.start()
        AppStart.online()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewUserSignsInWithTheApprovedCodeAndLandsOnMain() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val login = await { current(activity, OnboardingFragment::class.java) }

        signIn(login, TrueCallerLoginReq("never-approved", "verifier-5", "device-5"))
        await { if (login.binding.textTitle.text.toString() == "Sign-in was not approved") true else null }

        val code = backend.account.approveTruecallerSignIn("9000000005", "verifier-5")
        signIn(login, TrueCallerLoginReq(code, "verifier-5", "device-5"))
        val details = await { current(activity, VerifyDetailsFragment::class.java) }
        details.binding.secondInput.setText("Nisha")
        details.binding.firstInput.setText("nisha@mail.example")
        // The screen drops a click within a second of the clock's start; a device has been up longer.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        details.binding.submitButton.performClick()

        val main = await { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val user = AppController.getInstance().preferences.userModel
        assertEquals("Nisha", user.firstName)
        assertEquals("9000000005", user.mobileNumber)
        assertTrue(!user.apiToken.isNullOrEmpty())
    }

    /** The sign-in SDK's callback with the authorization code, handed to the app's use case; its reply goes to the screen. */
    @Suppress("UNCHECKED_CAST")
    private fun signIn(login: OnboardingFragment, request: TrueCallerLoginReq) {
        val model = login.viewModel
        model.trueCallerLoginResult.value = SingleUseValue(Resource.loading())
        model.loginUserWithTrueCaller.execute(request, model.viewModelScope) { result ->
            val reply: Resource<*> = when (result) {
                is Either.Right -> Resource.success(result.b)
                is Either.Left -> Resource.errorWithModel<Any>(msg = (result.a as? ResultState.Error)?.message)
            }
            model.trueCallerLoginResult.value = SingleUseValue(reply as Resource<LoginSuccessDto>)
        }
    }

    private fun <T : Fragment> current(activity: OnboardingActivity, type: Class<T>): T? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val shown = host.childFragmentManager.primaryNavigationFragment
        return if (type.isInstance(shown) && shown!!.view != null) type.cast(shown) else null
    }

    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
