package com.caldanix.android.profilerevamp.ui

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.text
import com.caldanix.android.until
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.Random

/**
 * Jobs: view and edit the profile. The Me tab's "profile" call opens the profile screen, which reads
 * the signed-in user's profile from user_profile into the form's fields (name, mobile, e-mail). A
 * pincode typed fills the city and state from its lookup, and the update button sends the form to
 * the server; a pincode the form's check refuses shows its error and is not sent. Opened offline,
 * it offers a retry.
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
        backend.account.addPinCode("700091", "Kolkata", "West Bengal")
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
        fun field(tag: Int) = await(profile) { it.config.getOrNull(SemanticsProperties.TestTag) == profile.getString(tag) }
        fun shown(tag: Int) = field(tag).config.getOrNull(SemanticsProperties.EditableText)?.text
        fun type(tag: Int, text: String) = field(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // The screen's state collector fills the form's fields from the user_profile reply.
        until { shown(R.string.et_name) == "Asha" }
        assertEquals("+91-9000000001", shown(R.string.et_phone))
        assertEquals("asha@mail.example", shown(R.string.et_email))

        // The user fills the form; the pincode's lookup fills the city and state.
        type(R.string.et_name, "Asha Rao")
        type(R.string.et_flat_number, "12 Park Street")
        type(R.string.et_area_colony, "Salt Lake")
        type(R.string.et_pin_code, "700091")
        until { shown(R.string.et_city) == "Kolkata" && shown(R.string.et_state) == "West Bengal" }
        click(update)
        until { user.get("city")?.asString == "Kolkata" }
        assertEquals("Asha Rao", user.get("first_name").asString)
        assertEquals("700091", user.get("pincode").asString)
        assertEquals("12 Park Street", user.get("address").asString)
        until { !profile.viewModel.isLoading.value }
        // A 5-digit pincode shows its error, and the form is not sent.
        type(R.string.et_pin_code, "70009")
        click(update)
        assertEquals("Enter a valid pincode", text(field(R.string.tv_pin_code_error)))
        assertEquals(false, profile.viewModel.isLoading.value)
        assertEquals("700091", user.get("pincode").asString)
    }

    /** A photo picked larger than 2 MB is sent compressed with the form, not refused for its size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLargePickedPhotoIsSentCompressed() {
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        listOf("address" to "12 Park Street", "area" to "Salt Lake", "city" to "Kolkata", "state" to "West Bengal", "pincode" to "700091")
            .forEach { (field, value) -> user.addProperty(field, value) }
        AppStart.logIn(user.get("id").asString, "Asha", user.get("api_token").asString)
        val profile = Robolectric.buildActivity(ProfileRevampActivity::class.java).setup().get()
        val update = await(profile) { text(it) == profile.getString(R.string.update_profile_button) }
        until { profile.viewModel.pincodeText == "700091" }
        val random = Random(1)
        val photo = File(profile.cacheDir, "photo.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(IntArray(2000 * 2000) { random.nextInt() }, 2000, 2000, Bitmap.Config.RGB_565)
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        assertTrue(photo.length() > 2 * 1024 * 1024)
        profile.viewModel.currentUserId = photo.path
        click(update)
        until { user.has("profile_image") }
        assertEquals("/profile/" + user.get("id").asInt + "/photo.jpg", user.get("profile_image").asString)
    }

    /** Opened offline, the status screen is shown with its message and retry, not left hidden. */
    @Test
    fun openedOfflineTheRetryIsShown() {
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        AppStart.logIn(user.get("id").asString, "Asha", user.get("api_token").asString)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val profile = Robolectric.buildActivity(ProfileRevampActivity::class.java).setup().get()
        until { profile.findViewById<Button>(R.id.retry_button) != null }
        assertTrue(profile.findViewById<Button>(R.id.retry_button).isShown)
    }
}
