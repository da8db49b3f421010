/*
 * Checks the main screen's "native_activity" channel handlers for rating, sharing and the privacy
 * page, plus the problem-report screen that a two-star rating leads to. Setup starts the local
 * backend, initialises Firebase, androidx.startup and the Facebook SDK, and gives the active
 * network the internet capability. It then stores a signed-in user, builds the main activity,
 * takes the Dart executor of the engine cached for the "Home" route, and clears the record of
 * started activities. Each test calls in through dart.invoke and drains the main looper to run
 * posted work. It then reads the result from fragments, started intents, preferences or the
 * backend's support record.
 */
package app.activities.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.core.ui.components.ComposeWebViewActivity;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.utils.reportproblem.ui.ReportProblemActivity;
import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.databinding2.FragmentRatingDialogBindingImpl;
import app.flutter.bridge.FlutterSectionFragment;
import backend.BackendServer;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import rating.ui.RatingDialogFragment;

/**
 * Job 6: the Dart side's "rateApp" on the main screen's channel shows the rating prompt, whose
 * rate action opens the store listing and counts the prompt as shown; its "shareDeepLink" shares
 * the course's link (Remote Config's base and the given end) through the chooser. Two stars offer
 * the problem report, which reaches the support desk; "privacyPolicy" shows the named page.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

    /** The app's server: what the start sends (its tracked events among them) goes there. */
    private final BackendServer backend = new BackendServer();
    /**
     * Set in openMain and shared by every test method. dart is the executor of the cached engine
     * that the main activity uses.
     */
    private MainActivity main;
    private DartExecutor dart;

    /** On a device Firebase's, androidx.startup's and Facebook's providers do this before the app runs. */
    @Before
    public void openMain() throws Exception {
        backend.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Robolectric's default network lacks NET_CAPABILITY_INTERNET. Adding it to the active
        // network's capabilities makes connectivity checks that read those capabilities report the
        // device as online.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Signed in, as the login stores the server's user.
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(
                "{\"user_id\":41,\"user_type\":2,\"first_name\":\"Asha\",\"email\":\"asha@mail.example\",\"mobile_number\":\"9000000001\",\"api_token\":\"t-41\"}",
                UserDataModel.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dart = FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home")).getDartExecutor();
        // Any activity started during setup is dropped here, so getNextStartedActivity in a test
        // returns the first intent that test itself caused.
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void rateAppShowsThePromptWhoseRateActionOpensTheStoreListing() {
        dart.invoke("native_activity", "rateApp", null, null);
        // The prompt is added through the fragment manager as posted work, so it can only be found
        // by its "RatingDialog" tag after the looper has drained.
        shadowOf(Looper.getMainLooper()).idle();

        RatingDialogFragment prompt = (RatingDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        assertNotNull(prompt);
        // One click on the action text must both launch the store intent and store a rating
        // timestamp; the test checks both.
        prompt.binding.actionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.caldanix.android", store.getDataString());
        // getLong returns the 0 default when the key is missing, so this passes only if the click
        // wrote a time.
        assertTrue(AppController.getInstance().getPreferences().prefs.getLong("last_rating_shown_time", 0L) > 0L);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoStarsOpenTheProblemReportWhichRefusesAShortTextAndSendsTwoScreenshots() throws Exception {
        RatingDialogFragment prompt = promptRatedTwoStars();
        assertEquals("Send feedback", prompt.binding.messageText.getText().toString());
        prompt.binding.messageText.performClick();
        ReportProblemActivity report = Robolectric.buildActivity(ReportProblemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // This first description is too short to send. The test reads titleText turning visible as
        // the refusal, and the later count of exactly one report confirms that this tap sent
        // nothing.
        report.binding.descriptionInput.setText("The video stops.");
        report.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, report.binding.titleText.getVisibility());
        // Each pass writes a 4x4 PNG into the screen's files dir and taps the secondary button to
        // start a picker. It then returns the file to that picker request as a FileProvider URI
        // under the app's authority; -1 is Activity.RESULT_OK.
        for (String name : new String[]{"a.png", "b.png"}) {
            File shot = new File(report.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            report.binding.secondaryButton.performClick();
            shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, -1,
                    new Intent().setData(FileProvider.getUriForFile(report, "com.caldanix.android.fileprovider", shot)));
        }
        // This longer description passes the check. The loop sleeps 50 ms and drains the looper,
        // up to 100 times (about 5 s), until the screen finishes after the send.
        report.binding.descriptionInput.setText("The lesson video stops at two minutes on every try.");
        report.binding.primaryButton.performClick();
        for (int i = 0; i < 100 && !report.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one report shows the refused tap sent nothing. Rating "2" is the stars given in
        // the prompt, and b.png at index 1 shows the attachments keep the order they were added
        // in.
        assertEquals(1, backend.support.reports().size());
        JsonObject sent = backend.support.reports().get(0);
        assertEquals("The lesson video stops at two minutes on every try.", sent.get("body").getAsString());
        assertEquals("2", sent.get("rating").getAsString());
        assertEquals("b.png", sent.getAsJsonArray("attachments").get(1).getAsJsonObject().get("filename").getAsString());
    }

    @Test
    public void aReportAcceptedWhileTheScreenIsAwayClosesItOnReturn() throws Exception {
        // The report screen is built from the intent the prompt's message text started, kept as a
        // controller so its lifecycle can be stepped.
        promptRatedTwoStars().binding.messageText.performClick();
        ActivityController<ReportProblemActivity> screen = Robolectric.buildActivity(ReportProblemActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        screen.get().binding.descriptionInput.setText("The lesson video stops at two minutes on every try.");
        screen.get().binding.primaryButton.performClick();
        // Pausing right after the send tap means the server's reply arrives while the screen is
        // not resumed.
        screen.pause();
        // The first loop waits up to about 5 s for the backend to record the report. The second
        // gives ten more 50 ms rounds for the reply to be handled.
        for (int i = 0; i < 100 && backend.support.reports().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 10; i++) {  // the reply reaches the paused screen
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, backend.support.reports().size());
        // Finishing is checked only after resume. A reply handled while the screen was paused has
        // to end with the screen closing once it returns.
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePageUnderItsTitleWithoutTheSiteFooter() {
        // The argument map carries the page title and URL. Robolectric records the started intent
        // without launching it, so the test builds ComposeWebViewActivity from that intent itself.
        dart.invoke("native_activity", "privacyPolicy", Map.of("title", "Privacy policy", "url", "https://caldanix.example/privacy"), null);
        ComposeWebViewActivity page = Robolectric.buildActivity(ComposeWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Privacy policy", page.getHeader());
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("https://caldanix.example/privacy", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. The client's
        // page-finished script is expected to hide the first element of the class named in the
        // evaluated JavaScript.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://caldanix.example/privacy");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("Footer_footer_wrapper__4Soe2')[0].style.display='none'"));
    }

    /** Opens the rating prompt and gives it two stars, as the user does. */
    private RatingDialogFragment promptRatedTwoStars() {
        // Shared by the two-star tests. The prompt is opened the same way as in the rate test, so
        // it is found by the same tag.
        dart.invoke("native_activity", "rateApp", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialogFragment prompt = (RatingDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialog");
        ((FragmentRatingDialogBindingImpl) prompt.binding).star2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    /**
     * Depth-first search: a group's children are searched in order before the view itself is
     * tested. A view that is neither a WebView nor a group holding one gives null.
     */
    private static WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void shareDeepLinkSharesTheCourseLinkThroughTheChooser() {
        // The string argument is the course link's ending. The chooser wraps the real share intent
        // in EXTRA_INTENT, and its text joins the base expected below with this ending.
        dart.invoke("native_activity", "shareDeepLink", "polity-basics-11", null);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://brightpath.example/course-detail/polity-basics-11", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
