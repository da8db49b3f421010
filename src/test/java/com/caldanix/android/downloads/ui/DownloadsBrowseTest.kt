package com.caldanix.android.downloads.ui

import android.app.Activity
import android.os.Looper
import android.provider.Settings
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
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import com.caldanix.android.R
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import io.flutter.embedding.engine.FlutterEngine
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 2, browse downloads: the Me tab's `downloads` call opens the downloads home, which lists a
 * course with a downloaded PDF; its card opens the course's downloads, the PDF opens in the PDF
 * viewer, and a delete takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsBrowseTest {
    private val backend = BackendServer()

    /**
     * On a device the manifest's providers run first: the start-up initializers (analytics among
     * them), Facebook's with the app's id and client token (set here: as manifest meta-data they
     * stall the WorkManager tests on this host).
     */
    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.setApplicationId(RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(RuntimeEnvironment.getApplication().getString(R.string.facebook_client_token))
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.caldanix.android.FacebookInitProvider")
        // The device keeps its clock on network time (a device answers Settings.System's read of
        // this key from Settings.Global; the test host keeps the two apart, so both are set).
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.System.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        backend.start()
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
            .putInt("user_id", user.get("id").asInt).putString("api_token", user.get("api_token").asString)
            // The library synced (and stored the course below) a moment ago.
            .putLong("last_library_synced_timestamp", System.currentTimeMillis()).commit()
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        val io = Executors.newSingleThreadExecutor()
        io.submit {
            db.execSQL(
                "INSERT INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(11, "Polity basics", 1, "Courses", 2, 0, 1, 200, 1)
            )
            db.execSQL(
                "INSERT INTO download_course_content (content_id, parent_id, language_id, element_content_type, assigned_lesson_id, name, test_id, download_status, course_id, downloaded_date, level, download_count, updated_at, old_video_type_id, video_updated_at, text_upload_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(501, -1, 1, 1, 0, "Polity notes", 0, 4, 11, 1L, 0, 1, 0, 0, 0, "files/polity_notes.pdf")
            )
        }.get()
        io.shutdown()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's nodes and those of a dialog it shows. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> =
        (roots(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { roots(it) } ?: emptyList())).flatMap {
            it.measureAndLayoutForTest()
            it.semanticsOwner.getAllSemanticsNodes(true)
        }

    private fun text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { text(it) })
            .joinToString(" ")

    private fun described(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(node: SemanticsNode) = node.config.contains(SemanticsActions.OnClick)

    private fun await(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            nodes(activity).firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: " + nodes(activity).map { text(it) })
    }

    @Test
    fun aDownloadedPdfIsListedOpenedAndDeleted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the start opened on its own (none online) is not this test's.
        while (shadowOf(main).nextStartedActivity != null) Unit
        val engine = FlutterEngine(main)
        main.setupFlutterEngine(engine)
        // The Dart side's part: the Me tab's Downloads row.
        engine.dartExecutor.invoke("native_activity", "downloads", null, null)
        val homeIntent = shadowOf(main).nextStartedActivity
        assertEquals(DownloadsCourseActivity::class.java.name, homeIntent.component!!.className)

        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, homeIntent).setup().get()
        val card = await(home) { clickable(it) && text(it).contains("Polity basics") }
        click(card)
        val listIntent = shadowOf(home).nextStartedActivity
        assertEquals(DownloadsContentListActivity::class.java.name, listIntent.component!!.className)

        val list = Robolectric.buildActivity(DownloadsContentListActivity::class.java, listIntent).setup().get()
        val row = await(list) { clickable(it) && text(it).contains("Polity notes") }
        click(row)
        assertEquals(PDFViewerActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        // Edit, the row's delete icon, then Delete in the confirmation.
        click(await(list) { clickable(it) && text(it) == "Edit" })
        click(await(list) { clickable(it) && described(it) == "Delete" })
        click(await(list) { clickable(it) && text(it) == "Delete" })
        await(list) { text(it).contains("No downloaded videos in this lesson") }
        assertTrue(nodes(list).none { text(it).contains("Polity notes") })
        // The row is marked not downloaded (status 1).
        val status = Executors.newSingleThreadExecutor().submit<Int> {
            AppDatabase.getInstance(list).openHelper.readableDatabase
                .query("SELECT download_status FROM download_course_content WHERE content_id = ?", arrayOf<Any>(501))
                .use { it.moveToFirst(); it.getInt(0) }
        }.get()
        assertEquals(1, status)
    }
}
