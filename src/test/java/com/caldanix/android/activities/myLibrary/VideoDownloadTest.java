/*
 * Runs a lesson video download end to end against the local backend. It goes from the download
 * control on the course tab, to the download service the control asks to start, to ExoPlayer's
 * download manager and index. It then checks the completion notification, the downloads home, and
 * finally the course tab again for a delete. The before-step builds everything itself instead of
 * using the course helper: the backend user, course and enrolment, a lesson whose s3_url is an mp4
 * on the backend, the sign-in preferences, auto time, a validated connection, and the course and
 * lesson rows in the app's database. One single-thread executor runs every database call, both in
 * setup and in the test's status polls.
 */
package com.caldanix.android.activities.myLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.downloads.ui.DownloadsCourseActivity;
import com.caldanix.android.exoOffline.ExoDownloadService;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.BackendServer;
import player.RenderersFactoryProvider;

/**
 * Job 1, download a lesson video: on a bought course's dashboard the lesson's download action
 * fetches its video from the backend replacement through the app's ExoPlayer download manager;
 * the video is then complete in the download index, the user is told, and once the downloads
 * home opens the lesson's row in the downloads store is marked downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    /**
     * db and io are set in the before-step. io is the only thread the test uses to touch db, and
     * it is shut down afterwards.
     */
    private final BackendServer backend = new BackendServer();
    private String url;
    private SupportSQLiteDatabase db;
    private ExecutorService io;

    @Before
    public void signIn() throws Exception {
        AppController app = AppController.getInstance();
        AppStart.providers();
        url = backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        // The course's content on the server: the lesson, its video on the backend's storage.
        JsonObject lesson = BoughtCourse.lesson();
        // The lesson gets video_type_id 2, s3_enabled 1 and an s3_url on the backend. The same URL
        // goes into the local lesson row below.
        lesson.addProperty("video_type_id", 2);
        lesson.addProperty("s3_enabled", 1);
        lesson.addProperty("s3_url", url + "videos/revolt_1857.mp4");
        JsonArray content = new JsonArray();
        content.add(lesson);
        backend.dashboard.setContent(12, false, content);
        // Signs in by writing the user id and token straight into the preferences, and sets the
        // library sync timestamp to now.
        app.getPreferences().editor.putInt("user_id", userId)
                .putString("api_token", user.get("api_token").getAsString())
                .putLong("last_library_synced_timestamp", System.currentTimeMillis()).commit();
        // The device keeps its clock on network time (read through Settings.System, which a device
        // answers from Settings.Global).
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The active network is given both the internet and the validated capability.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The course's lesson as its content sync stored it: not downloaded yet.
        db = AppDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase();
        io = Executors.newSingleThreadExecutor();
        io.submit(() -> db.execSQL(
                "INSERT OR REPLACE INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{12, "Modern history", 1, "Courses", 2, 0, 1, 180, 1})).get();
        // The lesson row starts at download_status 0 and download_count 0. The test later waits
        // for download_status 4 on this row.
        io.submit(() -> db.execSQL(
                "INSERT OR REPLACE INTO download_course_content (content_id, parent_id, language_id, element_content_type, assigned_lesson_id, name, test_id, download_status, course_id, downloaded_date, level, download_count, updated_at, old_video_type_id, video_updated_at, s3_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{101, -1, 1, 3, 101, "The revolt of 1857", 0, 0, 12, 0L, 0, 0, 0, 0, 0, url + "videos/revolt_1857.mp4"})).get();
    }

    @After
    public void stopBackend() {
        // Stops the backend and the io thread. The database rows are left as they are.
        backend.stop();
        io.shutdown();
    }

    @Test
    public void aLessonVideoDownloadsFromTheDashboard() throws Exception {
        Intent intent = MyDashboardActivity.createIntent(AppController.getInstance(), 12, "Modern history", 1,
                180, true, 1, 0, 0, "", "", null, "my_library", 2, 0, 0, -1);
        MyDashboardActivity activity = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
        // The user taps the lesson row's download control on the course tab.
        View row = BoughtCourse.courseRows(activity).findViewHolderForAdapterPosition(0).itemView;
        AppStart.tap(row, row.findViewById(R.id.rl_inner_download));
        // The download is handed to the app's download service (among the services the start
        // started); the system starts it.
        Intent start = null;
        // Each pass drains every service start recorded on the application and keeps the one for
        // ExoDownloadService, skipping any others. It tries up to 100 passes of about 10 ms.
        for (int i = 0; i < 100 && start == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                if (ExoDownloadService.class.getName().equals(started.getComponent().getClassName())) start = started;
            }
        }
        assertNotNull(start);
        // Robolectric only records started services, so the test creates the service itself and
        // delivers the start intent with start id 1.
        Robolectric.buildService(ExoDownloadService.class, start).create().startCommand(0, 1);

        // The manager comes from the app's player provider. Its index is polled for download
        // "101", the lesson's id, until it reports completed, over at most 200 passes of 25 ms.
        DownloadManager manager = RenderersFactoryProvider.getDownloadManager(activity);
        Download download = null;
        for (int i = 0; i < 200 && (download == null || download.state != Download.STATE_COMPLETED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            download = manager.getDownloadIndex().getDownload("101");
        }
        assertNotNull(download);
        assertEquals(Download.STATE_COMPLETED, download.state);
        // The test expects exactly 64 * 1024 bytes, which is 65536.
        assertEquals(64 * 1024, download.getBytesDownloaded());
        // The service tells the user, and the downloads home (its notification's target) lists the course.
        shadowOf(Looper.getMainLooper()).idle();
        // One posted notification must have the completed title and the lesson's name as its big
        // text. The "" defaults keep a missing extra from matching.
        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertTrue(posted.stream().anyMatch(n -> "Download completed".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE, ""))
                && "The revolt of 1857".contentEquals(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT, ""))));
        // After the downloads home opens, the lesson row's download_status is read on io until it
        // is 4, over at most 200 polls.
        DownloadsCourseActivity home = Robolectric.buildActivity(DownloadsCourseActivity.class).setup().get();
        int status = -1;
        for (int i = 0; i < 200 && status != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            status = io.submit(() -> {
                // The setup insert made this row, so moveToFirst finds it. The cursor closes with
                // the try block.
                try (Cursor c = db.query("SELECT download_status FROM download_course_content WHERE content_id = ?", new Object[]{101})) {
                    c.moveToFirst();
                    return c.getInt(0);
                }
            }).get();
        }
        assertEquals(4, status);

        // Back on the course tab the lesson's row shows the video downloaded; its control deletes
        // the download once the user confirms, and the row offers the download again.
        BoughtCourse.waitFor(() -> lessonRow(activity).findViewById(R.id.inner_delete).getVisibility() == View.VISIBLE);
        View downloaded = lessonRow(activity);
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.inner_delete).getVisibility());
        // On a downloaded lesson, the same control asks to confirm a delete, and the dialog's
        // positive button confirms it.
        AppStart.tap(downloaded, downloaded.findViewById(R.id.rl_inner_download));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A confirmed delete removes "101" from the download index, so getDownload is polled until
        // it returns null.
        for (int i = 0; i < 200 && manager.getDownloadIndex().getDownload("101") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(manager.getDownloadIndex().getDownload("101"));
        // lessonRow goes through courseRows, which reselects the course tab and reads the first
        // row again on each poll.
        BoughtCourse.waitFor(() -> lessonRow(activity).findViewById(R.id.inner_download).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, lessonRow(activity).findViewById(R.id.inner_download).getVisibility());
    }

    /**
     * courseRows throws checked exceptions, and the waitFor lambdas cannot throw them. Any failure
     * is wrapped in an AssertionError so it still fails the test.
     */
    private static View lessonRow(MyDashboardActivity activity) {
        try {
            return BoughtCourse.courseRows(activity).findViewHolderForAdapterPosition(0).itemView;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
