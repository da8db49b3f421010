package app.analytics

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.MainFlutterActivity
import com.google.firebase.FirebaseApp
import com.moengage.core.internal.SdkInstanceManager
import event.data.EventService
import event.data.EventServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The analytics fan-out from the Flutter side: the Dart side hands over the install's UTM values,
 * then reports a sign-up; the onboarding_success event it triggers reaches both sinks sendEvent
 * feeds (the engagement SDK's instance and the in-house event store), each with the UTM values.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingEventFanOutTest {

    @Before
    fun startProviders() {
        // On a device Firebase's and androidx.startup's providers run these before the app does.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
    }

    @Test
    fun signUpEventReachesTheEngagementSdkAndTheEventStoreWithItsUtm() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity::class.java).putExtra("route", "/splash")
        val dart = Robolectric.buildActivity(MainFlutterActivity::class.java, intent).setup().get().flutterEngine!!.dartExecutor

        dart.invoke("native_activity", "sendUtmParamToNative",
            mapOf("utmSource" to "google", "utmCampaign" to "polity_week", "utmMedium" to "cpc"), null)
        dart.invoke("native_activity", "onLoginSuccess", mapOf(
            "paidStatus" to "0", "emulator" to "0", "environmentType" to "Prod", "userId" to "41", "userType" to "2",
            "firstName" to "Asha", "email" to "asha@mail.example", "mobileNumber" to "9000000001",
            "apiToken" to "t-41", "userOnboardingType" to "signup"), null)
        // The channel defers the login by a second on the UI thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val tracked = await {
            SdkInstanceManager.defaultInstance!!.trackedData.events.firstOrNull { it.name == "onboarding_success" }
        }
        assertEquals("flutter", tracked.attributes["onboarding_type"])
        // sendEvent's common user_type (the saved user's type) replaces the event's sign-up mode.
        assertEquals("2", tracked.attributes["user_type"])
        assertEquals("polity_week", tracked.attributes["utm_campaign"])
        assertEquals("google", tracked.attributes["utm_source"])

        val store = EventService.EventServiceProvider.FACTORY.get(AppController.getInstance()) as EventServiceImpl
        val stored = await {
            runBlocking(Dispatchers.IO) { store.fetchItems(100) }.firstOrNull { it.eventName == "onboarding_success" }
        }
        val values = JSONObject(stored.eventValues!!)
        assertEquals("flutter", values.getString("onboarding_type"))
        assertEquals("polity_week", values.getString("utm_campaign"))
        assertEquals("cpc", values.getString("utm_medium"))
    }

    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return assertNotNull(value()).let { value()!! }
    }
}
