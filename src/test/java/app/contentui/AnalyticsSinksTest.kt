package app.contentui

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.MainFlutterActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.time.Duration

/**
 * The analytics fan-out's other two sinks, from the start: the main screen and its search menu
 * reach the Facebook SDK's app events, and leaving the app reaches Firebase's app_exit, tagged
 * with the user and the install's UTM values, which are dropped afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSinksTest {

    private val app = RuntimeEnvironment.getApplication()
    /** The app's server: what the start sends (its tracked events among them) goes there. */
    private val backend = BackendServer()
    private val firebaseEvents = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val firebaseLog = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "FireAnalytics") firebaseEvents.add(message)
        }
    }

    @Before
    fun startProviders() {
        backend.start()
        // On a device Firebase's, androidx.startup's and Facebook's providers do this before the app runs.
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.sdkInitialize(app)
        // The Facebook SDK's own record of each app event it is handed.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        Timber.plant(firebaseLog)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun searchReachesFacebookAndLeavingTheAppReachesFirebase() {
        val host = Robolectric.buildActivity(MainFlutterActivity::class.java,
            Intent(app, MainFlutterActivity::class.java).putExtra("route", "/splash")).setup()
        val dart = host.get().flutterEngine!!.dartExecutor
        dart.invoke("native_activity", "sendUtmParamToNative", mapOf("utmSource" to "google", "utmCampaign" to "polity_week"), null)
        dart.invoke("native_activity", "onLoginSuccess", mapOf(
            "paidStatus" to "0", "emulator" to "0", "environmentType" to "Prod", "userId" to "41", "userType" to "2",
            "firstName" to "Asha", "email" to "asha@mail.example", "mobileNumber" to "9000000001",
            "apiToken" to "t-41", "userOnboardingType" to "login"), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.action_search)
        val facebook = ShadowLog.getLogsForTag("FacebookSDK.AppEvents").map { it.msg }.filter { it.startsWith("Created app event") }
        assertTrue(facebook.toString(), facebook.any { it.contains("\"_eventName\":\"PageView\"") })
        assertTrue(facebook.toString(), facebook.any { it.contains("\"_eventName\":\"Search\"") })

        // The user leaves the app. The process lifecycle is one owner for the JVM, attached to the first test's
        // application, so the test moves it as the host's activities would: to the foreground, then away.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        // The first app_exit logged reads the stored values, which are dropped after it.
        val exit = firebaseEvents.first { it.startsWith("trackDefaultEvent: app_exit ") }
        assertTrue(exit, exit.contains("user_id=41"))
        assertTrue(exit, exit.contains("utm_source=google"))
        assertTrue(exit, exit.contains("utm_campaign=polity_week"))
        assertNull(AppController.getInstance().getStringPref("utm_Values", null))
    }
}
