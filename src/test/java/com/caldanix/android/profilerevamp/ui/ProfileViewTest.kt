package com.caldanix.android.profilerevamp.ui

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.idle
import com.caldanix.android.text
import com.caldanix.android.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs: view and edit the profile. The Me tab's "profile" call opens the profile screen, which reads
 * the signed-in user's profile from user_profile: the photo card and the update button show, with
 * the user's name and contact in the form's model. The update button sends the form to the server;
 * a name the form's check refuses is not sent. Opened offline, it offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewTest {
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
    fun theMeTabsProfileCallShowsTheProfileAndItsUpdateButtonSavesTheForm() {
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        AppStart.logIn(user.get("id").asString, "Asha", user.get("api_token").asString)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.layout_profile).performClick()
        ShadowLooper.idleMainLooper()

        FlutterEngineCache.getInstance().get("/me_landing_page")!!.dartExecutor.invoke("native_activity", "profile", null, null)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProfileRevampActivity::class.java.name, opened.component!!.className)
        // Opened offline, the screen offers a retry, which loads the profile once online.
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val profile = Robolectric.buildActivity(ProfileRevampActivity::class.java, opened).setup().get()
        until { profile.findViewById<Button>(R.id.retry_button) != null }
        val retry = profile.findViewById<Button>(R.id.retry_button)
        assertEquals("Retry", retry.text.toString())
        AppStart.online()
        retry.performClick()

        val update = await(profile) { text(it) == profile.getString(R.string.update_profile_button) }
        // The screen's state collector fills the form's model from the user_profile reply.
        until { profile.viewModel.nameText == "Asha" }
        assertEquals("asha@mail.example", profile.viewModel.emailText)
        assertEquals("+91-9000000001", profile.viewModel.mobileText)
        assertEquals(false, profile.viewModel.isLoading.value)

        // The form as the user filled it (its fields are not on this screen in the build).
        with(profile.viewModel) { nameText = "Asha Rao"; addressText = "12 Park Street"; areaText = "Salt Lake"; cityText = "Kolkata"; stateText = "West Bengal"; pincodeText = "700091" }
        click(update)
        until { user.get("city")?.asString == "Kolkata" }
        assertEquals("Asha Rao", user.get("first_name").asString)
        assertEquals("700091", user.get("pincode").asString)
        until { !profile.viewModel.isLoading.value }
        profile.viewModel.nameText = "A1"
        click(update)
        assertEquals("Name must only contain alphabets", profile.viewModel.nameErrorText)
        repeat(25) { idle() }
        assertEquals("Asha Rao", user.get("first_name").asString)
    }
}
