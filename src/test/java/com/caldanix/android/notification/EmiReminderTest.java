package com.caldanix.android.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.downloads.model.ApiCache;
import backend.BackendServer;

/**
 * Job 3: the daily EMI reminder. With a cached library holding a course bought on EMI that ends
 * in three days, a free course and a fully paid one, the worker posts one reminder, for the EMI
 * course.
 */
@RunWith(RobolectricTestRunner.class)
public class EmiReminderTest {

    private final BackendServer backend = new BackendServer();
    private Context context;

    @Before
    public void cacheLibrary() throws Exception {
        context = AppController.getInstance();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(11, "Polity basics", 7, "Free courses");
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.addCourse(13, "Geography", 2, "Courses");
        backend.state.enrol(userId, 11, 1, true, 0);
        backend.state.enrol(userId, 12, 1, 2, 3, 6, 2);
        backend.state.enrol(userId, 13, 1, 1, 3, 0, 0);
        JsonObject library = BackendServer.success("My library", backend.state.libraryByType(userId));
        // The library screen caches its response under "library_response" off the main thread
        // (its use case runs on the IO dispatcher); so does this.
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> AppDatabase.Companion.getInstance(context).accountDao()
                .insert(new ApiCache("library_response", library.toString(), 0L))).get();
        io.shutdown();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anEmiCourseEndingInThreeDaysGetsOneReminder() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(LocalNotificationWorker.class);
        // The WorkManager the start set up runs the worker on its own threads.
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request).getResult().get();
        for (int i = 0; i < 200 && !workManager.getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Modern history", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
