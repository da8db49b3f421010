package onboarding.data

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.core.NetworkChecker
import app.either.Either
import app.onboarding.api.LoginApi
import app.state3.ResultState
import app.truecaller.TrueCallerLoginReq
import backend.BackendServer
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Mobile-number login with an OTP, through the onboarding repository and LoginApi to the backend
 * replacement: a new number signs up, a known one logs in, and only the OTP sent is accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpLoginRepositoryTest {
    private val backend = BackendServer()
    private lateinit var repository: OnboardingRepositoryImpl

    @Before
    fun start() {
        val url = backend.start()
        // The device is online: its active network has internet capability.
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val api = Retrofit.Builder().baseUrl(url + "api/v4/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApi::class.java)
        repository = OnboardingRepositoryImpl(api, NetworkChecker(app))
    }

    @After
    fun stop() = backend.stop()

    private fun <R> right(result: Either<ResultState, R>): R = (result as? Either.Right<R>)?.b ?: throw AssertionError("Expected a reply, got $result")

    private fun error(result: Either<ResultState, *>): String = ((result as Either.Left<ResultState>).a as ResultState.Error).message

    @Test
    fun newNumberSignsUpWithTheOtpSentAndAWrongOneIsRefused() = runBlocking {
        val entry = right(repository.signIn(1, "9876543210", "device-1")).userDataModel!!
        assertEquals(2, entry.action)
        val otp = backend.account.lastOtpSentTo("9876543210")
        val wrong = if (otp == "000000") "111111" else "000000"

        assertEquals("Invalid OTP", error(repository.verifyOtp(entry.userId, wrong)))
        assertEquals(1, right(repository.verifyOtp(entry.userId, otp)).success)
        val user: LoginSuccessDto = right(
            repository.registerUser(entry.userId, "Ravi", "ravi@mail.example", otp, "device-1", "Robolectric", false)
        )
        assertEquals("Ravi", user.userDataModel!!.firstName)
        assertNotNull(user.userDataModel!!.apiToken)
    }

    @Test
    fun knownNumberLogsInOnlyWithTheLatestOtp() = runBlocking {
        backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        val entry = right(repository.signIn(1, "9000000001", "device-2")).userDataModel!!
        assertEquals(1, entry.action)
        val first = backend.account.lastOtpSentTo("9000000001")
        right(repository.login(entry.userId, entry.action))
        val resent = backend.account.lastOtpSentTo("9000000001")

        if (first != resent) assertEquals("Invalid OTP", error(repository.signUp(entry.userId, first, "device-2", "Robolectric")))
        val login = right(repository.signUp(entry.userId, resent, "device-2", "Robolectric")).userDataModel!!
        assertEquals("Asha", login.firstName)
        assertEquals("9000000001", login.mobileNumber)
        assertTrue(login.apiToken!!.isNotEmpty())
    }

    @Test
    fun phoneSignInLogsInOnlyWithACodeTheUserApproved() = runBlocking {
        backend.account.addRegisteredUser("Meera", "meera@mail.example", "9000000002")
        assertEquals("Sign-in was not approved", error(repository.submitRequest(TrueCallerLoginReq("forged", "verifier", "device-3"))))

        val code = backend.account.approveTruecallerSignIn("9000000002", "verifier")
        assertEquals("Sign-in was not approved", error(repository.submitRequest(TrueCallerLoginReq(code, "other", "device-3"))))
        val code2 = backend.account.approveTruecallerSignIn("9000000002", "verifier")
        val user = right(repository.submitRequest(TrueCallerLoginReq(code2, "verifier", "device-3"))).data
        assertEquals(1, user.action)
        assertEquals("Meera", user.name)
        assertNotNull(user.apiToken)
    }

    @Test
    fun onboardingSlidesAreTheOnesPutUp() = runBlocking {
        assertEquals("No slides", error(repository.getOnboardingData()))
        backend.account.addSlide("Learn anywhere", "Courses on your phone", "https://cdn.example/1.png")
        backend.account.addSlide("Live classes", "Ask your teacher", "https://cdn.example/2.png")
        val slides = right(repository.getOnboardingData()).onboardingDataModel!!.slides!!
        assertEquals(listOf("Learn anywhere", "Live classes"), slides.map { it.title })
    }
}
