package com.caldanix.android.activities.videoModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.BackendServer;

/**
 * Job 32: nothing in the tree opens the doubt screen (the Dart side does), so it starts as that
 * intent would, for a bought course. A doubt typed and sent joins the user's thread on the server
 * and the screen lists it; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AskADoubtTest {

    private final BackendServer backend = new BackendServer();
    private int userId;

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        backend.dashboard.setContent(12, false, new com.google.gson.JsonArray());
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void aSentDoubtJoinsTheThread() throws Exception {
        Intent intent = new Intent(AppController.getInstance(), AskADoubtActivity.class).putExtra("course_id", 12);
        AskADoubtActivity screen = Robolectric.buildActivity(AskADoubtActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, screen.messages.size());

        screen.doubtInput.setText("   ");
        screen.findViewById(R.id.ll_send).performClick();
        screen.doubtInput.setText("Why did the revolt start at Meerut?");
        screen.findViewById(R.id.ll_send).performClick();
        waitFor(() -> screen.messages.size() == 1);
        assertEquals(1, screen.messages.size());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        String token = AppController.getInstance().getPreferences().getApiToken();
        assertEquals(1, app.api2.ApiClient.getApi().getUserDoubts(token, userId, 12).execute().body().getmDataList().size());
    }
}
