package com.caldanix.android.profilerevamp.ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.flutter.MainFlutterActivity
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Jobs: view and edit the profile. The Me tab's "profile" call opens the profile screen, which reads
 * the signed-in user's profile from user_profile: the photo card and the update button show, with
 * the user's name and contact in the form's model. The update button sends the form to the server;
 * a name the form's check refuses is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token))
        FacebookSdk.sdkInitialize(app)
        backend.start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        FlutterEngineCache.getInstance().clear()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theMeTabsProfileCallShowsTheProfileAndItsUpdateButtonSavesTheForm() {
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        // The Dart side's login on the Flutter host.
        val hostIntent = Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity::class.java).putExtra("route", "/splash")
        val host = Robolectric.buildActivity(MainFlutterActivity::class.java, hostIntent).setup().get()
        host.flutterEngine!!.dartExecutor.invoke("native_activity", "onLoginSuccess", mapOf(
            "paidStatus" to "0", "emulator" to "0", "environmentType" to "Production",
            "userId" to user.get("id").asString, "firstName" to "Asha", "apiToken" to user.get("api_token").asString), null)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.layout_profile).performClick()
        ShadowLooper.idleMainLooper()

        FlutterEngineCache.getInstance().get("/me_landing_page")!!.dartExecutor.invoke("native_activity", "profile", null, null)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProfileRevampActivity::class.java.name, opened.component!!.className)
        val profile = Robolectric.buildActivity(ProfileRevampActivity::class.java, opened).setup().get()

        val update = await(profile) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == profile.getString(R.string.update_profile_button) } == true }
        // The screen's state collector fills the form's model from the user_profile reply.
        await(profile) { profile.viewModel.nameText == "Asha" }
        assertEquals("asha@mail.example", profile.viewModel.emailText)
        assertEquals("+91-9000000001", profile.viewModel.mobileText)
        assertEquals(false, profile.viewModel.isLoading.value)

        // The form as the user filled it (its fields are not on this screen in the build).
        with(profile.viewModel) { nameText = "Asha Rao"; addressText = "12 Park Street"; areaText = "Salt Lake"; cityText = "Kolkata"; stateText = "West Bengal"; pincodeText = "700091" }
        update.config[SemanticsActions.OnClick].action!!.invoke()
        until { user.get("city")?.asString == "Kolkata" }
        assertEquals("Asha Rao", user.get("first_name").asString)
        assertEquals("700091", user.get("pincode").asString)
        until { !profile.viewModel.isLoading.value }
        profile.viewModel.nameText = "A1"
        update.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("Name must only contain alphabets", profile.viewModel.nameErrorText)
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals("Asha Rao", user.get("first_name").asString)
    }

    private fun until(done: () -> Boolean) {
        repeat(250) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } }
        assertTrue(done())
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap {
            it.measureAndLayoutForTest()
            it.semanticsOwner.getAllSemanticsNodes(true)
        }

    private fun await(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            nodes(activity).firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: " + nodes(activity).map { it.config.getOrNull(SemanticsProperties.Text) })
    }
}
