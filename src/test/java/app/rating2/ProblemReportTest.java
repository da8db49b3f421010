package app.rating2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.api2.ApiClient;
import app.core.ApiEnvironmentKt;
import app.core.NetworkChecker;
import app.sync2.SyncWorker;
import backend.BackendServer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Job 4: a problem report goes to the support desk with the user's phone and e-mail, its rating
 * and its attached screenshot, and is kept there; a report with no text is sent as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        backend.start();
        AppController.getInstance().getPreferences().editor
                .putString("user_mobile", "9000000001").putString("user_email", "asha@mail.example").commit();
        // The report is sent only when the active network has internet, as a device's has.
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aReportWithAScreenshotIsKeptAndOneWithoutTextToo() throws Exception {
        AppController app = AppController.getInstance();
        RatingRepository repository = new RatingRepository(app.getPreferences(),
                ApiClient.buildRetrofit(ApiEnvironmentKt.getBackendUrl()).create(RatingApi.class), new NetworkChecker(app));
        File shot = new File(app.getCacheDir(), "screen.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3, 4});

        send(new SyncWorker(repository), "The video stops at 2 minutes", "2", Collections.singletonList(shot.getPath()));
        send(new SyncWorker(repository), "", "1", Collections.emptyList());

        List<JsonObject> reports = backend.support.reports();
        assertEquals(2, reports.size());
        assertEquals("The video stops at 2 minutes", reports.get(0).get("body").getAsString());
        assertEquals("9000000001", reports.get(0).get("phone").getAsString());
        assertEquals("2", reports.get(0).get("rating").getAsString());
        assertEquals("screen.png", reports.get(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("filename").getAsString());
        assertEquals(4, reports.get(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("size").getAsInt());
        assertEquals("", reports.get(1).get("body").getAsString());
    }

    private static void send(SyncWorker worker, String text, String rating, List<String> files) throws Exception {
        BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) -> worker.syncItems(text, rating, files, continuation));
    }
}
