/*
 * Drives a Dart-side "crashLog" call into the main screen's Flutter engine and checks that its
 * message reaches Robolectric's captured device log under the CrashLogger tag. Setup starts the
 * local backend, runs the app's start-up providers, marks the device online, stores a signed-in
 * user, builds the main activity and drains the main looper. The test then finds the engine in
 * FlutterEngineCache and invokes the "native_activity" channel. Teardown stops the backend started
 * in setup.
 */
package app.activities.handlers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.flutter.bridge.FlutterSectionFragment;
import backend.BackendServer;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Job 7: the Dart side's "crashLog" on the main screen's channel reaches the crash logger, whose
 * report the Timber tree planted at start passes on to the device log.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogChannelTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void openMain() throws Exception {
        // The backend is started before the providers and the activity, so requests made while
        // they start have a server to reach.
        backend.start();
        AppStart.providers();
        AppStart.online();
        // Signed in, as the login stores the server's user.
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(
                "{\"user_id\":41,\"user_type\":2,\"first_name\":\"Asha\",\"email\":\"asha@mail.example\",\"api_token\":\"t-41\"}", UserDataModel.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper runs work the activity posted during setup. The test then
        // expects the engine to already be in FlutterEngineCache.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void crashLogFromDartReachesTheDeviceLogThroughTheCrashLogger() {
        // The cache key is whatever resolveInitialRoute returns for "Home". Invoking with a null
        // reply callback delivers the call as if Dart had made it, and discards any answer.
        FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home"))
                .getDartExecutor().invoke("native_activity", "crashLog", "feed render failed: null post id", null);

        // Any one CrashLogger item with exactly this message is enough. Other items under the tag
        // are ignored, and with no items logged stays false.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashLogger")) {
            logged |= item.msg.equals("feed render failed: null post id");
        }
        assertTrue(logged);
    }
}
