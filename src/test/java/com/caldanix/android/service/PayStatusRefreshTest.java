package com.caldanix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;
import com.moengage.core.internal.SdkInstanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 3: the paid-status refresh. Nothing in the tree schedules PayStatusWorker, so the test
 * enqueues it as a caller would; for a user who has since bought a course, it stores the paid
 * status the server reports and hands it to the engagement SDK as a user attribute.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStatusRefreshTest {

    private final BackendServer backend = new BackendServer();
    private Context context;

    @Before
    public void signIn() throws Exception {
        // What the startup provider does first on a device (the engagement initializer starts the SDK).
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        context = AppController.getInstance();
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(7, "Polity", 2, "Courses");
        backend.state.enrol(user.get("id").getAsInt(), 7, 1, false, 1);
        AppController.getInstance().getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).putInt("key_user_paid_status", 0).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theWorkerStoresAndReportsThePaidStatus() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(PayStatusWorker.class);
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request).getResult().get();
        for (int i = 0; i < 200 && AppController.getInstance().getPreferences().prefs.getLong("last_paid_status_check", 0L) == 0L; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        assertTrue(AppController.getInstance().getPreferences().prefs.getLong("last_paid_status_check", 0L) > 0L);
        assertEquals(1, AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", 0));
        assertEquals(1, SdkInstanceManager.INSTANCE.getDefaultInstance().getTrackedData().getUserAttributes().get("paid_Status"));
    }
}
