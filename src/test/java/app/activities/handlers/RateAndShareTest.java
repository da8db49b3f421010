package app.activities.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.google.gson.Gson;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;


import app.flutter.bridge.FlutterSectionFragment;
import backend.BackendServer;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import rating.ui.RatingDialogFragment;

/**
 * Job 6: the Dart side's "rateApp" on the main screen's channel shows the rating prompt, whose
 * rate action opens the store listing and counts the prompt as shown; its "shareDeepLink" shares
 * the course's link (Remote Config's base and the given end) through the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

    /** The app's server: what the start sends (its tracked events among them) goes there. */
    private final BackendServer backend = new BackendServer();
    private MainActivity main;
    private DartExecutor dart;

    /** On a device Firebase's, androidx.startup's and Facebook's providers do this before the app runs. */
    @Before
    public void openMain() throws Exception {
        backend.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Signed in, as the login stores the server's user.
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(
                "{\"user_id\":41,\"user_type\":2,\"first_name\":\"Asha\",\"email\":\"asha@mail.example\",\"api_token\":\"t-41\"}",
                UserDataModel.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dart = FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home")).getDartExecutor();
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void rateAppShowsThePromptWhoseRateActionOpensTheStoreListing() {
        dart.invoke("native_activity", "rateApp", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        RatingDialogFragment prompt = (RatingDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        assertNotNull(prompt);
        prompt.binding.actionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.caldanix.android", store.getDataString());
        assertTrue(AppController.getInstance().getPreferences().prefs.getLong("last_rating_shown_time", 0L) > 0L);
    }

    @Test
    public void shareDeepLinkSharesTheCourseLinkThroughTheChooser() {
        dart.invoke("native_activity", "shareDeepLink", "polity-basics-11", null);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://brightpath.example/course-detail/polity-basics-11", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
