package com.caldanix.android.downloads.ui

import android.provider.Settings
import androidx.sqlite.db.SupportSQLiteDatabase
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.database.AppDatabase
import io.flutter.embedding.engine.FlutterEngine
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The downloads home as the app opens it, for a user with downloads stored.

/** A downloaded row as the download stores it. */
const val DOWNLOADED = "INSERT OR REPLACE INTO download_course_content (content_id, parent_id, language_id, element_content_type, assigned_lesson_id, name, test_id, download_status, course_id, downloaded_date, level, download_count, updated_at, old_video_type_id, video_updated_at, text_upload_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"

/**
 * The app started and a user signed in whose library synced a moment ago; [store] writes what the
 * sync and the downloads stored, off the main thread as Room requires.
 */
fun signInWithDownloads(backend: BackendServer, store: (SupportSQLiteDatabase) -> Unit) {
    AppStart.providers()
    // The device keeps its clock on network time (a device answers Settings.System's read of
    // this key from Settings.Global; the test host keeps the two apart, so both are set).
    val app = RuntimeEnvironment.getApplication()
    Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    Settings.System.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    backend.start()
    val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
    AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
        .putInt("user_id", user.get("id").asInt).putString("api_token", user.get("api_token").asString)
        .putLong("last_library_synced_timestamp", System.currentTimeMillis()).commit()
    val db = AppDatabase.getInstance(app).openHelper.writableDatabase
    val io = Executors.newSingleThreadExecutor()
    io.submit { store(db) }.get()
    io.shutdown()
}

/** The downloads home, opened by the Me tab's Downloads row: the Dart side's `downloads` call on the main screen. */
fun openDownloads(): DownloadsCourseActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // What the start opened on its own (none online) is not this test's.
    while (shadowOf(main).nextStartedActivity != null) Unit
    val engine = FlutterEngine(main)
    main.setupFlutterEngine(engine)
    engine.dartExecutor.invoke("native_activity", "downloads", null, null)
    val home = shadowOf(main).nextStartedActivity
    assertEquals(DownloadsCourseActivity::class.java.name, home.component!!.className)
    return Robolectric.buildActivity(DownloadsCourseActivity::class.java, home).setup().get()
}
