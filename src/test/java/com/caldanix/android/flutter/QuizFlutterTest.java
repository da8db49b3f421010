package com.caldanix.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.caldanix.android.activities.main.FullScreenExoActivity;
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity;
import com.caldanix.android.models.lessonListTSeries.LessonListModel;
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
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import lessonlist.LessonPackageClickListener;
import lessonlist.LessonTestClickListener;

/**
 * Job 2's Flutter quiz: with the console's "show_new_quiz" on, a test opened from the lesson list
 * runs in QuizFlutterActivity (route /quizApp, its quiz payload), and the Dart side's
 * "openSolutionVideo" call opens the solution in the full-screen player.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFlutterTest {

    private final BackendServer backend = new BackendServer();
    private String url;

    @Before
    public void start() throws Exception {
        url = backend.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41");
        backend.testSeries.addPackage(7, "", 1, "pkg_1", "Polity mocks");
        backend.testSeries.addTest(7, "pkg_1", 21, "Mock 21", false, new int[]{0, 2}, new String[]{"A", "A"}, 1f, 0f);
        // The value the console sets; the stand-in answers what it is given.
        Map<String, Object> console = new HashMap<>();
        console.put("show_new_quiz", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(console);
    }

    @After
    public void stop() {
        Map<String, Object> console = new HashMap<>();
        console.put("show_new_quiz", false);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(console);
        backend.stop();
    }

    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static LessonListModel row(LessonListTSeriesActivity activity, int id) {
        for (LessonListModel item : activity.getAdapter().getItems()) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    @Test
    public void lessonListOpensTheFlutterQuizWhichOpensASolutionVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonListTSeriesActivity.class)
                .putExtra("course_id", 7).putExtra("course_name", "Polity").putExtra("language_id", 1)
                .putExtra("source_screen", "my_library").putExtra("course_cat", "upsc");
        LessonListTSeriesActivity list = Robolectric.buildActivity(LessonListTSeriesActivity.class, intent).setup().get();
        awaitMain(() -> row(list, 1) != null);
        new LessonPackageClickListener(row(list, 1), 0, list.getViewModel()).onClick(null);
        awaitMain(() -> row(list, 21) != null);
        new LessonTestClickListener(row(list, 21), 0, list.getViewModel()).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuizFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/quizApp", next.getStringExtra("route"));
        // A test not yet taken opens at its instructions.
        assertEquals("/quiz_instructions", QuizFlutterActivity.QuizLauncher.getQuizParams().get("route"));
        assertEquals(21, QuizFlutterActivity.QuizLauncher.getQuizParams().get("mapping_id"));
        QuizFlutterActivity quiz = Robolectric.buildActivity(QuizFlutterActivity.class, next).setup().get();

        Map<String, Object> solution = new HashMap<>();
        solution.put("videoUrl", url + "media/solution-21.m3u8");
        solution.put("videoProvider", "");
        solution.put("drm", false);
        solution.put("videoUuid", "sol-21");
        solution.put("quizTitle", "Mock 21");
        solution.put("courseId", "7");
        quiz.getFlutterEngine().getDartExecutor().invoke("native_activity", "openSolutionVideo", solution, null);
        Intent video = shadowOf(quiz).getNextStartedActivity();
        assertEquals(FullScreenExoActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<FullScreenExoActivity> player = Robolectric.buildActivity(FullScreenExoActivity.class, video).setup();
        assertEquals(url + "media/solution-21.m3u8", player.get().player.getCurrentMediaItem().localConfiguration.uri.toString());
        player.pause().stop().destroy();
    }
}
