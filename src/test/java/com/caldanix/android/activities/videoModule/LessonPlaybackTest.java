/*
 * Drives the lesson screen end to end against a local backend. Each test seeds the server in
 * signIn, opens CourseVideoActivity through the Flutter host's method channel with open, then
 * polls the main looper until the player, the adapters or the server reach the expected state.
 * open keeps the screen's ActivityController in the controller field, so a test can pause and
 * resume that same screen later; open must run before any controller call. Playback, network calls
 * and database reads finish off the main thread, so the tests alternate short sleeps with idling
 * the main looper instead of waiting once.
 */
package com.caldanix.android.activities.videoModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel;
import com.caldanix.android.videoplayer.service.PlayerService;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.course.NavigationItem;
import app.solralix.SolraLixDialog;
import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Jobs 1 and 2 of the lesson screen: the Flutter side's "openPackageById" call opens
 * CourseVideoActivity on a lesson. A plain lesson plays the HLS media the backend replacement
 * serves, under the course tab, with the server's download notice and in the background player
 * service; paused from the media button, its watch position is saved on the server. Its report
 * button sends the user's feedback on the lesson. A DRM lesson with no stored licence goes to
 * fetch one and plays nothing when that fails: here the host has no Widevine module, so the DRM
 * session fails before the licence request (on a device the licence server's refusal ends in the
 * same error path).
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPlaybackTest {

    /**
     * Local backend started in signIn and stopped after each test. The tests seed and inspect it
     * through its state, dashboard, support and route hooks.
     */
    private final BackendServer backend = new BackendServer();
    /**
     * Base URL returned by start(). Paths are appended to it directly, as in url +
     * "media/revolt-1857.m3u8".
     */
    private String url;
    private String token;
    private int userId;

    @Before
    public void signIn() throws Exception {
        AppStart.providers();
        url = backend.start();
        // The user's id and api_token come from the backend and are written into preferences
        // below, so the app's calls run as this user.
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        token = user.get("api_token").getAsString();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        // Enrols the user in course 12, the id that open later passes as courseId.
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        // The directory lists two lessons, 101 as HLS and 102 as DASH with DRM, so the course tab
        // shows two rows.
        JsonArray directory = new JsonArray();
        directory.add(JsonParser.parseString(lesson(101, url + "media/revolt-1857.m3u8", false)));
        directory.add(JsonParser.parseString(lesson(102, url + "media/revolt-1857.mpd", true)));
        backend.dashboard.setContent(12, false, directory);
        // Publishes a download notice naming course 12; the first test expects its dialog when the
        // screen opens.
        backend.state.publishDownloadNotification(url + "files/notice.png", 12);
        // commit() writes synchronously, so the id and token are stored before AppStart.online()
        // runs and before any screen reads them.
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", userId).putString("api_token", token).commit();
        AppStart.online();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aLessonOpenedFromTheStorePlaysItsMediaWithTheCourseTab() throws Exception {
        // The player service the screen binds (the host hands its binder to bindService).
        Application app = RuntimeEnvironment.getApplication();
        // Granting POST_NOTIFICATIONS lets the player service post the notification checked below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The service is built and bound by hand, and its binder is registered with the shadow
        // application, so the screen's bindService receives this binder; the same binder later
        // exposes the player and the service to the assertions.
        PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) Robolectric.buildService(PlayerService.class).create().get()
                .onBind(new Intent(app, PlayerService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), binder);
        CourseVideoActivity screen = open(lesson(101, url + "media/revolt-1857.m3u8", false));

        // open has already idled the main looper for about 3 s, so the media item is set by now.
        MediaItem item = screen.player.getCurrentMediaItem();
        assertNotNull(item);
        assertEquals(url + "media/revolt-1857.m3u8", item.localConfiguration.uri.toString());
        assertEquals("Modern history", ((TextView) screen.findViewById(R.id.exo_video_title)).getText().toString());
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.COURSE));
        // The course tab lists the course's lessons from the backend.
        RecyclerView lessons = screen.findViewById(R.id.rv_frag_video);
        // Two rows: lessons 101 and 102 from the directory seeded in signIn.
        assertEquals(2, lessons.getAdapter().getItemCount());
        // The playlist and its segment come from the backend: the player learns the lesson's length.
        for (int i = 0; i < 200 && screen.player.getDuration() == C.TIME_UNSET; i++) {
            // Polls up to 200 times at 25 ms, about 5 s, idling the looper each time so the
            // player's callbacks run. The loop stops as soon as the duration is known.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 4000 ms is the length of the backend's playlist and segment; it is read only after the
        // wait above.
        assertEquals(4000L, screen.player.getDuration());
        assertEquals(Player.STATE_READY, screen.player.getPlaybackState());
        // The server's notice names the course: the download dialog shows.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_download_click));

        // The service plays the screen's player in the background, under the course and lesson.
        assertEquals(screen.player, binder.getPlayer());
        // get(0) takes the first notification posted, which this test expects to be the service's
        // playback notification.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Modern history", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(screen.content.getName(), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(binder.getService().isBackgroundPlayEnabled());

        // The media button pauses the lesson at 2 s; the watch position reaches the server.
        screen.player.seekTo(2000);
        // Seeking buffers again, so this waits for STATE_READY before the media button is sent.
        for (int i = 0; i < 200 && screen.player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A MEDIA_BUTTON broadcast with a play/pause key-down event toggles playback; the screen
        // then reports its position to the server.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        // Starts empty, so the loop below queries the status list until a saved bean appears or
        // about 5 s pass.
        JsonArray saved = new JsonArray();
        for (int i = 0; i < 200 && saved.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // Reads the server's saved watch positions for course 12 directly with OkHttp, sending
            // the user's token as jwt-token.
            String list = new OkHttpClient().newCall(new Request.Builder().url(url + "app-consumption-ws/api/v3/video/status/list?courseId=12")
                    .header("jwt-token", token).build()).execute().body().string();
            saved = JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("beans");
        }
        // getPlayWhenReady false confirms that the media button paused playback rather than
        // starting it.
        assertFalse(screen.player.getPlayWhenReady());
        assertEquals(1, saved.size());
        assertEquals(101, saved.get(0).getAsJsonObject().get("lessonId").getAsInt());
        // The saved lastTimestamp must equal the paused player's position, about 2000 ms after the
        // seek.
        assertEquals(screen.player.getCurrentPosition(), saved.get(0).getAsJsonObject().get("lastTimestamp").getAsLong());
    }

    /** The server's notice names this course first and another of the user's courses after it: the download dialog shows. */
    @Test
    public void theDownloadNoticeShowsForACourseThatIsNotLastInIt() throws Exception {
        // A second course, 13, is added and enrolled, so the notice can list 12 ahead of another
        // of the user's courses.
        backend.state.addCourse(13, "Ancient history", 2, "Courses");
        backend.state.enrol(userId, 13, 1, 1, 180, 0, 0);
        backend.state.publishDownloadNotification(url + "files/notice.png", 12, 13);
        open(lesson(101, url + "media/revolt-1857.m3u8", false));

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_download_click));
    }

    @Test
    public void aDrmLessonWithoutALicencePlaysNothing() throws Exception {
        CourseVideoActivity screen = open(lesson(102, url + "media/revolt-1857.mpd", true));

        // A null current item means the screen never handed the DASH media to the player.
        assertNull(screen.player.getCurrentMediaItem());
        // Runs the DAO lookup on its own thread and blocks on get() for the result. The licence is
        // keyed by course 12, provider widevine and the lesson's manifest URL.
        String stored = Executors.newSingleThreadExecutor()
                .submit(() -> screen.dataRepository.progressDao.findLicence(12, "widevine", url + "media/revolt-1857.mpd")).get();
        // Null means no licence was stored after the failed fetch.
        assertNull(stored);
    }

    @Test
    public void theReportButtonSendsADislikeWithTheTickedSubIssues() throws Exception {
        // Shared tail of each sub-issue's JSON, appended after its id and name. The single-quoted
        // JSON parses because JsonParser.parseString reads leniently.
        String sub = ",'description':'','sortOrder':1,'isDeleted':0,'supportSystemId':1,'supportSystemName':'desk','selected':false}";
        // Seeds one feedback section holding issue 11 (Audio) with two sub-issues, 101 and 102.
        backend.support.addFeedbackSection(3, 7, "Video", JsonParser.parseString("[{'issueId':11,'issueName':'Audio','description':'','sortOrder':1,'isDeleted':0,"
                + "'subIssues':[{'subIssueId':101,'subIssueName':'No sound'" + sub + ",{'subIssueId':102,'subIssueName':'Noise'" + sub + "]}]").getAsJsonArray());
        CourseVideoActivity screen = open(lesson(101, url + "media/revolt-1857.m3u8", false));
        // Idles one simulated second so the screen finishes setting up before the report button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report button shows the dialog fragment under the tag SolraLixDialog. The view model
        // is taken from the dialog, so it is the same instance the dialog uses.
        SolraLixDialog dialog = (SolraLixDialog) screen.getSupportFragmentManager().findFragmentByTag("SolraLixDialog");
        SolraLixDialogViewModel model = new ViewModelProvider(dialog).get(SolraLixDialogViewModel.class);
        // Waits until the dialog's state carries the feedback sections loaded from the backend.
        for (int i = 0; i < 200 && model.getState().getValue().data == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Audio", model.getState().getValue().data.getIssues().get(0).getIssueName());

        // Ticks sub-issue index 1 of issue index 0, which is sub-issue 102 (Noise).
        model.onSubIssueSelected(0, 1, true);
        // submitFeedback is a suspend function, called through runBlocking with the continuation
        // next. With false the saved reaction has type id 2, and the returned 1 is compared as a
        // long.
        assertEquals(1L, (long) (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> model.submitFeedback(screen, false, List.of(11), "", next)));
        // The saved reaction carries type id 2, only the ticked sub-issue 102, and the lesson id
        // 101 as a string.
        JsonObject saved = backend.support.reactions().get(0);
        assertEquals(2, saved.get("reactionTypeId").getAsInt());
        assertEquals("[102]", saved.getAsJsonArray("subIssues").toString());
        assertEquals("101", saved.get("contentId").getAsString());
        // A dislike with nothing ticked is not sent.
        assertEquals(0L, (long) (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> model.submitFeedback(screen, false, List.of(), "", next)));
        // Still one reaction: the empty submission never reached the server.
        assertEquals(1, backend.support.reactions().size());
    }

    /** The server is busy at the first watch-time report: the time played stays and goes with the next pause. */
    @Test
    public void watchTimeTheServerRefusedGoesWithTheNextPause() throws Exception {
        // A thread-safe list, because the route handler adds to it on the backend's thread while
        // the test reads it.
        List<Long> saved = new CopyOnWriteArrayList<>();
        AtomicInteger calls = new AtomicInteger();
        // Overrides the watch-status endpoint: the first call answers 503, and later calls record
        // totalWatchTime and succeed.
        backend.route("POST", "/user-analytics-ws/v1/mongo/save/video/status", (request, state) -> {
            if (calls.getAndIncrement() == 0) throw new BackendServer.BackendError(503, "busy");
            saved.add(request.jsonBody().get("totalWatchTime").getAsLong());
            return new JsonObject();
        });
        // A streamed lesson: the report names its video by the lesson's uuid.
        JsonObject streamed = JsonParser.parseString(lesson(101, url + "media/revolt-1857.m3u8", false)).getAsJsonObject();
        streamed.addProperty("s3_enabled", 1);
        CourseVideoActivity screen = open(streamed.toString());
        // Held paused, so the position stays at 2000 ms through both pauses; the single saved
        // total of 2000 depends on this.
        screen.player.setPlayWhenReady(false);
        screen.player.seekTo(2000);
        for (int i = 0; i < 200 && screen.player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pausing the activity triggers the first report, which the route refuses with 503.
        controller.pause();
        // Waits only on the route's call counter, without idling, until the refused request
        // arrives.
        for (int i = 0; i < 200 && calls.get() == 0; i++) Thread.sleep(25);
        // Then idles the looper for about half a second, so the failure is handled before the
        // screen resumes.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A resume followed by a second pause sends the report again. The list must hold exactly
        // one total of 2000: the time kept from the refused call.
        controller.resume().pause();
        for (int i = 0; i < 200 && saved.isEmpty(); i++) Thread.sleep(25);
        assertEquals(List.of(2000L), saved);
    }

    /**
     * Builds a lesson's JSON for the server to return. Both id and assigned_lesson_id take the
     * given id, s3_url holds the media URL and uuid is lesson-<id>; a DRM lesson also gets the
     * enabled flag and the widevine provider.
     */
    private static String lesson(int id, String media, boolean drm) {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", id);
        lesson.addProperty("assigned_lesson_id", id);
        lesson.addProperty("name", "The revolt of 1857");
        lesson.addProperty("element_content_type", 3);
        lesson.addProperty("s3_url", media);
        lesson.addProperty("uuid", "lesson-" + id);
        if (drm) {
            lesson.addProperty("is_drm_enabled", 1);
            lesson.addProperty("drm_provider", "widevine");
        }
        return lesson.toString();
    }

    /**
     * Set by each open call and used to drive the latest screen's lifecycle, so it is null until
     * open runs.
     */
    private ActivityController<CourseVideoActivity> controller;

    /** The Dart side's part: the store sends the lesson on the main host's channel. */
    private CourseVideoActivity open(String lesson) throws Exception {
        // The host starts on the /splash route, so its Flutter engine exists for the channel call
        // below.
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash")).setup().get();
        // String arguments passed on the channel call. courseId 12 and the title match the course
        // seeded in signIn.
        Map<String, String> args = new HashMap<>();
        args.put("courseId", "12");
        args.put("courseTitle", "Modern history");
        args.put("languageId", "1");
        args.put("orderCourseType", "1");
        args.put("freeCourse", "0");
        args.put("courseTypeName", "Courses");
        args.put("courseTypeId", "2");
        args.put("data", lesson);
        // Invokes openPackageById on the native_activity channel with no reply handler; the host
        // answers by starting an activity.
        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "openPackageById", args, null);

        // The started intent is taken from the shadow and checked to target CourseVideoActivity
        // before it is launched.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseVideoActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(CourseVideoActivity.class, next).setup();
        CourseVideoActivity screen = controller.get();
        // Waits 120 times at 25 ms, about 3 s, idling the main looper so background loads and
        // their callbacks land before the test inspects the screen.
        for (int i = 0; i < 120; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }
}
