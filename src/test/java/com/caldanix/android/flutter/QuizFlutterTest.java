/*
 * Tests the Flutter quiz launch from the test-series lesson list. Before each test, the backend
 * starts, androidx startup's provider is created, a fixed device id is set, package 7 with test 21
 * is seeded, and the Remote Config default "show_new_quiz" is set to true. The first test follows
 * a tap on test 21 to QuizFlutterActivity, checks its route and QuizLauncher's static params, then
 * calls the Dart method "openSolutionVideo" and checks the full-screen player's media URL. The
 * second checks that the params still read the same after the quiz screen is recreated.
 */
package com.caldanix.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.caldanix.android.activities.main.FullScreenExoActivity;
import com.caldanix.android.activities.ui.lessonTestSeries.TestSeriesList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * Job 2's Flutter quiz: with the console's "show_new_quiz" on, a test opened from the lesson list
 * runs in QuizFlutterActivity (route /quizApp, its quiz payload), and the Dart side's
 * "openSolutionVideo" call opens the solution in the full-screen player.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFlutterTest {

    private final BackendServer backend = new BackendServer();
    /**
     * Base URL the running server returns, used to build the solution video's address.
     */
    private String url;

    @Before
    public void start() throws Exception {
        url = backend.start();
        // Creates androidx startup's InitializationProvider under the app's authority, so the
        // components it starts are running before the lesson list opens.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        // Gives Settings.Secure a fixed ANDROID_ID for any code that reads the device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41");
        backend.testSeries.addPackage(7, "", 1, "pkg_1", "Polity mocks");
        // Test 21 is the mapping id both tests tap and the id QuizLauncher's params must carry.
        // Package 7 is the same number sent later as the solution's courseId.
        backend.testSeries.addTest(7, "pkg_1", 21, "Mock 21", false, new int[]{0, 2}, new String[]{"A", "A"}, 1f, 0f);
        // The value the console sets; the stand-in answers what it is given.
        Map<String, Object> console = new HashMap<>();
        console.put("show_new_quiz", true);
        // The key is set as an in-app default, which Remote Config returns while no fetched value
        // overrides it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(console);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void lessonListOpensTheFlutterQuizWhichOpensASolutionVideo() throws Exception {
        // The tap's result is the Intent it started, checked here before any activity is built
        // from it.
        Intent next = TestSeriesList.tapTest(TestSeriesList.open(), 21);
        assertEquals(QuizFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/quizApp", next.getStringExtra("route"));
        // A test not yet taken opens at its instructions.
        assertEquals("/quiz_instructions", QuizFlutterActivity.QuizLauncher.getQuizParams().get("route"));
        // The literal 21 is boxed to an Integer, so a Long stored under "mapping_id" would fail
        // this assertion.
        assertEquals(21, QuizFlutterActivity.QuizLauncher.getQuizParams().get("mapping_id"));
        // The params are read before the activity is built because the tap, not the screen, stores
        // them on QuizLauncher.
        QuizFlutterActivity quiz = Robolectric.buildActivity(QuizFlutterActivity.class, next).setup().get();

        Map<String, Object> solution = new HashMap<>();
        // The video URL points at the test server, so the player's media item can be checked
        // against it exactly.
        solution.put("videoUrl", url + "media/solution-21.m3u8");
        solution.put("videoProvider", "");
        solution.put("drm", false);
        solution.put("videoUuid", "sol-21");
        solution.put("quizTitle", "Mock 21");
        solution.put("courseId", "7");
        // Invoking on the "native_activity" channel with no reply callback runs the app's native
        // handler as if the Dart side had made the call.
        quiz.getFlutterEngine().getDartExecutor().invoke("native_activity", "openSolutionVideo", solution, null);
        Intent video = shadowOf(quiz).getNextStartedActivity();
        assertEquals(FullScreenExoActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<FullScreenExoActivity> player = Robolectric.buildActivity(FullScreenExoActivity.class, video).setup();
        assertEquals(url + "media/solution-21.m3u8", player.get().player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The player is paused, stopped and destroyed so it does not outlive the test.
        player.pause().stop().destroy();
    }

    @Test
    public void aTurnedQuizStillHasItsPayload() throws Exception {
        Intent next = TestSeriesList.tapTest(TestSeriesList.open(), 21);
        ActivityController<QuizFlutterActivity> quiz = Robolectric.buildActivity(QuizFlutterActivity.class, next).setup();
        // Turning the phone builds the screen again, and its engine reads the payload again.
        quiz.recreate();
        // QuizLauncher's params are read again after the rebuild and must still hold the
        // instructions route and mapping id 21.
        assertEquals("/quiz_instructions", QuizFlutterActivity.QuizLauncher.getQuizParams().get("route"));
        assertEquals(21, QuizFlutterActivity.QuizLauncher.getQuizParams().get("mapping_id"));
    }
}
