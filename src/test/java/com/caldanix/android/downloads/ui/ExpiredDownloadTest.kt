package com.caldanix.android.downloads.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.flutter.PdpStoreActivity
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import io.flutter.embedding.engine.FlutterEngine
import java.util.concurrent.Executors
import com.caldanix.android.text
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The download expiry check: a downloaded course whose validity ran out three days ago is shown
 * on the downloads home with its renew call, and a tap on its card opens the course's store page
 * to renew it instead of its downloads.
 */
@RunWith(RobolectricTestRunner::class)
class ExpiredDownloadTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.setApplicationId(RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(RuntimeEnvironment.getApplication().getString(R.string.facebook_client_token))
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.caldanix.android.FacebookInitProvider")
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.System.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
            .putInt("user_id", user.get("id").asInt).putString("api_token", user.get("api_token").asString)
            .putLong("last_library_synced_timestamp", System.currentTimeMillis()).commit()
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        val io = Executors.newSingleThreadExecutor()
        io.submit {
            // Paid in full (payment type 1); its validity ended three days ago.
            db.execSQL(
                "INSERT INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDate, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(12, "Economy basics", 1, "Courses", 2, 0, 1, "2026-12-12", -3, 1)
            )
            db.execSQL(
                "INSERT INTO download_course_content (content_id, parent_id, language_id, element_content_type, assigned_lesson_id, name, test_id, download_status, course_id, downloaded_date, level, download_count, updated_at, old_video_type_id, video_updated_at, text_upload_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(502, -1, 1, 1, 0, "Economy notes", 0, 4, 12, 1L, 0, 1, 0, 0, 0, "files/polity_notes.pdf")
            )
        }.get()
        io.shutdown()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun anExpiredCourseOffersRenewalInsteadOfItsDownloads() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        val engine = FlutterEngine(main)
        main.setupFlutterEngine(engine)
        engine.dartExecutor.invoke("native_activity", "downloads", null, null)
        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val card = await(home) { clickable(it) && text(it).contains("Economy basics") }
        await(home) { text(it) == "Renew now" }
        // The downloads opened offline; the renewal is asked for online (offline the app only asks to connect).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        click(card)
        val opened = shadowOf(home).nextStartedActivity
        // The store's product page of the course, asked to renew it (action 2).
        assertEquals(PdpStoreActivity::class.java.name, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("courseId"))
        assertEquals(2, opened.getIntExtra("action", 0))
    }
}
