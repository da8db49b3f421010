/*
 * Prepares the app by hand the way a device start would, stores a signed-in user and fakes an
 * online network. It then opens MainActivity's Me tab and calls the invoice method on that tab's
 * cached Flutter engine. The result is read from Robolectric's download manager shadow, which
 * records each enqueued request instead of downloading it.
 */
package com.caldanix.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Map;

import androidx.startup.InitializationProvider;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Job 9: on the Me tab the Dart side's transactions list asks for an order's invoice
 * ("download_transaction_invoice"); the download manager is given it, titled with the course and
 * named after it with the file's extension.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDownloadTest {

    @Before
    public void signIn() {
        // On a device the start-up providers (Firebase's, Facebook's, androidx.startup's) do these before the app runs.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // The authority is this app's androidx.startup provider, whose initializers run as it is
        // set up.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        AppController app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        // Signed in as the login flow leaves it.
        app.getPreferences().saveUserData(new UserDataModel(1, 1, "Asha", "9000000001", "asha@mail.example", "t", 0,
                "", "Civil services", "1", "1", "Prelims", "1", "General", 0));
        // The loggedIn flag is written beside the stored user so the session counts as signed in.
        app.getPreferences().editor.putBoolean("loggedIn", true).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so connectivity checks see the device
        // as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @Test
    public void anInvoiceAskedForIsGivenToTheDownloadManager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab("Me");
        // Idling lets the Me tab create and cache its engine before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngineCache.getInstance().get("/me_landing_page").getDartExecutor().invoke("native_activity",
                "download_transaction_invoice",
                Map.of("url", "https://api.example/invoices/ORD1001.pdf", "course_title", "Indian economy"), null);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request: the single call enqueued one download and nothing else did.
        assertEquals(1, downloads.getRequestCount());
        // The shadow numbers the first download 0.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://api.example/invoices/ORD1001.pdf", request.getUri().toString());
        // The file name is the course title plus the extension from the URL's last part, here
        // "Indian economy" plus ".pdf".
        assertTrue(request.getDestination().toString().endsWith("Indian economy.pdf"));
    }
}
