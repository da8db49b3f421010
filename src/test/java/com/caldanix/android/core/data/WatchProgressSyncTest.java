package com.caldanix.android.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.database.entity.VideoWatchData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Job 6: a watch position the device kept from an earlier run (saved while offline) is sent to the
 * backend by the app's start (SyncVideoInitaliser), which then reports it back; the device's copy is cleared,
 * and a newer position stored while it was being sent stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchProgressSyncTest.EarlierRun.class)
public class WatchProgressSyncTest {

    static BackendServer backend;
    static String url;
    static String token;

    /** The user's position in lesson 101 of course 12, as stored at the time [at]. */
    private static VideoWatchData position(long at) {
        return new VideoWatchData("Courses", 12, 2, at, 101, "lesson-101",
                2500L, false, 101, 101, "The revolt of 1857", 3, 1, 1);
    }

    /** The app as it starts again: signed in, with a watch record kept from before. */
    public static class EarlierRun extends AppController {
        @Override
        public void onCreate() {
            try {
                // A new process: no start-up component has run and no database is open yet (the test host keeps both from earlier tests).
                java.lang.reflect.Field started = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
                started.setAccessible(true);
                started.set(null, null);
                java.lang.reflect.Field open = AppDatabase.class.getDeclaredField("instance");
                open.setAccessible(true);
                open.set(null, null);
                backend = newBackend();
                url = backend.start();
                JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
                token = user.get("api_token").getAsString();
                getSharedPreferences("CaldaNix", 0).edit()
                        .putInt("user_id", user.get("id").getAsInt()).putString("api_token", token).commit();
                VideoWatchData kept = position(1_700_000_000_000L);
                Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(this).progressDao().insert(kept)).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }

        /** The backend this run talks to. */
        BackendServer newBackend() {
            return new BackendServer();
        }
    }

    static final CountDownLatch uploading = new CountDownLatch(1);

    /** The same start, while the user goes on with lesson 101: a newer position is stored as the kept one is being sent. */
    public static class WatchingOnDuringTheUpload extends EarlierRun {
        @Override
        BackendServer newBackend() {
            return super.newBackend().route("POST", "/app-consumption-ws/api/v2/video/status/bulk", (request, state) -> {
                VideoWatchData newer = position(1_700_000_060_000L);
                AppDatabase.getInstance(this).progressDao().insert(newer);
                uploading.countDown();
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                reply.addProperty("message", "Video status saved");
                return reply;
            });
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aKeptPositionIsSentAtTheStartAndReadBack() throws Exception {
        JsonArray beans = new JsonArray();
        for (int i = 0; i < 200 && beans.isEmpty(); i++) {
            Thread.sleep(25);
            beans = statusList();
        }
        assertEquals(1, beans.size());
        JsonObject record = beans.get(0).getAsJsonObject();
        assertEquals(101, record.get("lessonId").getAsInt());
        assertEquals(2500L, record.get("videoTotalTime").getAsLong());
        AppDatabase db = AppDatabase.getInstance(AppController.getInstance());
        boolean cleared = false;
        for (int i = 0; i < 200 && !cleared; i++) {
            Thread.sleep(25);
            cleared = Executors.newSingleThreadExecutor().submit(() -> db.progressDao().getAll().isEmpty()).get();
        }
        assertTrue(cleared);
    }

    @Test
    @Config(application = WatchingOnDuringTheUpload.class)
    public void aPositionStoredWhileTheKeptOneIsSentStaysOnTheDevice() throws Exception {
        assertTrue(uploading.await(10, TimeUnit.SECONDS));
        AppDatabase db = AppDatabase.getInstance(AppController.getInstance());
        List<VideoWatchData> kept = List.of();
        // The sync's end is not signalled: the device's copy is read for two seconds after the reply.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            kept = Executors.newSingleThreadExecutor().submit(() -> db.progressDao().getAll()).get();
            if (kept.isEmpty()) break;
        }
        assertEquals(1, kept.size());
        assertEquals(1_700_000_060_000L, kept.get(0).getLastTimestamp());
    }

    private static JsonArray statusList() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "app-consumption-ws/api/v3/video/status/list?courseId=12").openConnection();
        connection.setRequestProperty("jwt-token", token);
        try (InputStream in = connection.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.getAsJsonObject("data").getAsJsonArray("beans");
        }
    }
}
