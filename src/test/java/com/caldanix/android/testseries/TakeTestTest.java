package com.caldanix.android.testseries;

import static com.caldanix.android.activities.ui.lessonTestSeries.TestSeriesList.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import com.caldanix.android.activities.ui.lessonTestSeries.TestSeriesList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVideoView;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.scorecard.ScoreCardDialogFragment;
import com.caldanix.android.testseries.fragments.VideoSolActivity;
import com.caldanix.android.activities.main.FullScreenExoActivity;
import app.testanalysis.CompareFragment;
import app.testanalysis.QuestionFragment;
import app.testanalysis.SectionReportFragment;
import app.testanalysis.TestAnalysisOverviewFragment;
import app.testanalysis.StoreQuizDownloadFragment;
import app.testanalysis.StoreQuizInfoDialogFragment;
import app.testanalysis.StorefrontQuestionsContainerFragment;
import backend.BackendServer;
import testseries.db.ContentDatabase;

/**
 * Mock tests from the lesson list. Job 2, take a test: a paid test of the series the user bought
 * downloads, is attempted (one right answer, one wrong, one left), paused (its state saved to the
 * backend) and submitted; the analysis opens. Job 3 reads the result beside another candidate's;
 * job 4 opens the solutions of a free test.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {

    private final BackendServer backend = new BackendServer();
    private String url;

    @Before
    public void startBackend() throws Exception {
        AppStart.providers();
        // The server is busy at the first fetch of mock 12's download; later fetches are served.
        AtomicBoolean busy = new AtomicBoolean(true);
        backend.files("/test-series/zip/12.zip", exchange -> {
            if (busy.getAndSet(false)) {
                exchange.sendResponseHeaders(503, -1);
            } else {
                exchange.getResponseHeaders().set("Location", "/test-series/zip/12?" + exchange.getRequestURI().getQuery());
                exchange.sendResponseHeaders(302, -1);
            }
            exchange.close();
        });
        url = backend.start();
        // A device has an ANDROID_ID (the app sends it on every request); the host has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41");
        // The download runs only when the active network has internet, as a device's has.
        AppStart.online();
        // The user takes the test signed in, as the Dart side's login leaves them.
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsString();
        AppStart.logIn(userId, "Asha", user.get("api_token").getAsString());
        // The user bought the test series (course type 6), which My Library opens in the lesson list.
        backend.state.addCourse(7, "Polity", 6, "Test series");
        backend.state.enrol(Integer.parseInt(userId), 7, 1, 1, 180, 0, 0);
        backend.testSeries.addPackage(7, "", 1, "pkg_1", "Polity mocks");
        // One test a test method: the app's download records outlive a test in this JVM. Mock 12 is paid.
        for (int id : new int[]{12, 13, 14}) {
            backend.testSeries.addTest(7, "pkg_1", id, "Mock " + id, id == 12, new int[]{0, 2, 1}, new String[]{"A", "A", "B"}, 2f, 0.5f);
            // Another candidate already took it, answering all three right.
            backend.testSeries.addAttempt("4021", String.valueOf(id), "7", new int[]{0, 2, 1}, 40);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Jobs 2 and 3: the buyer's paid test opens from the list (no purchase prompt); the submit opens its analysis, with the backend's score and rank, the sections and the score card. */
    @Test
    public void resultAndAnalysis() throws Exception {
        Intent analysis = takeMock(12, true);
        assertEquals(DetailTestAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("12", analysis.getStringExtra("INTENT_QUIZ_MAPPING_ID"));
        // The submitted attempt replaces the saved state.
        awaitMain(() -> backend.testSeries.savedState(userId, "12") == null);
        DetailTestAnalysisActivity result = Robolectric.buildActivity(DetailTestAnalysisActivity.class, analysis).setup().get();
        awaitMain(() -> fragment(result, TestAnalysisOverviewFragment.class) != null
                && "2".contentEquals(fragment(result, TestAnalysisOverviewFragment.class).binding.scoreCardView.rankScored.getText()));
        TestAnalysisOverviewFragment overview = fragment(result, TestAnalysisOverviewFragment.class);
        // 1 right (+2) and 1 wrong (-0.5) of 3; the other candidate's 6 ranks first.
        assertEquals("/2", overview.binding.scoreCardView.totalRank.getText().toString());
        assertEquals("1.5", ((TextView) overview.getView().findViewById(R.id.marks_scored)).getText().toString());
        // Compare and section report: an Overall tab and one a section (A, B).
        TabLayout compareTabs = fragment(result, CompareFragment.class).getView().findViewById(R.id.tabs);
        assertEquals(3, compareTabs.getTabCount());
        assertEquals(3, ((TabLayout) fragment(result, SectionReportFragment.class).getView().findViewById(R.id.tabs)).getTabCount());
        // The footer's share opens the score card.
        result.findViewById(R.id.share_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getSupportFragmentManager().findFragmentByTag("share_rank") instanceof ScoreCardDialogFragment);
        // Its share button hands the rendered rank card to the share chooser.
        ((ScoreCardDialogFragment) result.getSupportFragmentManager().findFragmentByTag("share_rank")).binding.actionButton.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Job 4: the solutions of a submitted test: the test's video plays full screen; question 1 is bookmarked, and its video solution plays. */
    @Test
    public void questionVideoSolution() throws Exception {
        backend.testSeries.addVideoSolutions("13", "http://cdn.example/sol/*", "v/1.mp4");
        backend.testSeries.addTestSolution("13", url + "media/solution-13.m3u8", null);
        DetailTestAnalysisActivity result = Robolectric.buildActivity(DetailTestAnalysisActivity.class, takeMock(13, false)).setup().get();
        awaitMain(() -> result.findViewById(R.id.temp_btn).getVisibility() == android.view.View.VISIBLE);
        // The solutions menu: the whole test's video plays full screen.
        result.findViewById(R.id.temp_btn).performClick();
        android.view.View menu = result.getSolutionPopup().getContentView();
        menu.findViewById(R.id.video_text_view).performClick();
        Intent whole = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FullScreenExoActivity> wholePlayer = Robolectric.buildActivity(FullScreenExoActivity.class, whole).setup();
        assertEquals(url + "media/solution-13.m3u8", wholePlayer.get().player.getCurrentMediaItem().localConfiguration.uri.toString());
        wholePlayer.pause().stop().destroy();
        // Then the questions with their answers.
        result.findViewById(R.id.temp_btn).performClick();
        menu.findViewById(R.id.view_solution_text_view).performClick();
        Intent solutions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(solutions.getBooleanExtra("in_q_is_res", false));
        StorefrontQuizActivity quiz = Robolectric.buildActivity(StorefrontQuizActivity.class, solutions).setup().get();
        awaitMain(() -> quiz.testFragment != null && quiz.testFragment.getView() != null
                && quiz.testFragment.getView().findViewById(R.id.action_video_solution).getVisibility() == android.view.View.VISIBLE);
        // Bookmarking question 1 (once its state is looked up) reaches the backend.
        android.view.View bookmark = quiz.testFragment.getView().findViewById(R.id.action_bookmark);
        awaitMain(() -> bookmark.getTag() instanceof Boolean);
        bookmark.performClick();
        String question = quiz.testFragment.quizModel.getCurrentSectionQuestionData(0).getId();
        awaitMain(() -> backend.testSeries.bookmarked(userId, "QT/" + question));
        quiz.testFragment.getView().findViewById(R.id.action_video_solution).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, video.getIntExtra("INTENT_QUESTION_POSITION", 0));
        VideoSolActivity player = Robolectric.buildActivity(VideoSolActivity.class, video).setup().get();
        assertEquals("http://cdn.example/sol/v/1.mp4", shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    /** Job 4: a question's video solution, paused once, fails while offline; back online, the retry plays it again from where it was. */
    @Test
    public void aVideoSolutionThatFailedOfflinePlaysAgainOnRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSolActivity.class)
                .putExtra("INTENT_VIDEO_SOL_URL", "http://cdn.example/sol/v/1.mp4").putExtra("INTENT_QUIZ_MAPPING_ID", "13");
        ActivityController<VideoSolActivity> controller = Robolectric.buildActivity(VideoSolActivity.class, intent).setup();
        android.widget.VideoView video = controller.get().findViewById(R.id.videoView);
        video.seekTo(4000);
        controller.pause().resume();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_IO, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.online();
        controller.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG").requireView().findViewById(R.id.retry).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(4000, video.getCurrentPosition());
    }

    /** Job 4: a video solution resumed twice offline shows one error dialog, which a resume back online takes away. */
    @Test
    public void aVideoSolutionResumedOfflineShowsOneErrorDialogThatGoesOnline() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSolActivity.class)
                .putExtra("INTENT_VIDEO_SOL_URL", "http://cdn.example/sol/v/1.mp4").putExtra("INTENT_QUIZ_MAPPING_ID", "13");
        ActivityController<VideoSolActivity> controller = Robolectric.buildActivity(VideoSolActivity.class, intent).setup();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.online();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG"));
    }

    /** Job 2: a test downloaded again (a retry) is recorded once, not once a download. */
    @Test
    public void downloadedTwiceIsRecordedOnce() {
        // A package no other case lists: this JVM's later cases would see the row in theirs.
        ContentDatabase.instance.insertChildPaidRow("90000", "Mock 90001", url + "test-series/zip/90001.zip", "90001");
        ContentDatabase.instance.insertChildPaidRow("90000", "Mock 90001", url + "test-series/zip/90001.zip", "90001");
        try (Cursor rows = ContentDatabase.instance.database.query("t_p_child_paid", null, "m_id=? AND p_id=?", new String[]{"90001", "90000"}, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
    }

    /** Job 2: the phone turned on a downloaded test's info sheet; the sheet still shows and starts the test. */
    @Test
    public void startAfterRotation() throws Exception {
        ActivityController<StorefrontQuizActivity> controller = Robolectric.buildActivity(StorefrontQuizActivity.class, TestSeriesList.tapTest(TestSeriesList.open(), 14)).setup();
        awaitMain(() -> controller.get().getSupportFragmentManager().findFragmentByTag("sqi") != null);
        controller.recreate();
        StorefrontQuizActivity activity = controller.get();
        awaitMain(() -> activity.findViewById(R.id.frameLayout_full_screen_top_front).getVisibility() == android.view.View.VISIBLE
                && activity.getSupportFragmentManager().findFragmentByTag("sqi") != null
                && ((StoreQuizInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sqi")).quizInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.getSupportFragmentManager().findFragmentByTag("sqi").getView().findViewById(R.id.start_test_container).performClick();
        awaitMain(() -> activity.testFragment != null && activity.testFragment.isAdded());
    }

    private static <T> T fragment(DetailTestAnalysisActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Takes a test from the lesson list: question 1 right, 2 wrong, 3 left, paused once; the analysis intent. With [busy], its first download fails and the user retries it. */
    private Intent takeMock(int id, boolean busy) throws Exception {
        Intent quiz = TestSeriesList.tapTest(TestSeriesList.open(), id);
        assertNotNull(quiz);
        ActivityController<StorefrontQuizActivity> controller = Robolectric.buildActivity(StorefrontQuizActivity.class, quiz).setup();
        StorefrontQuizActivity activity = controller.get();
        if (busy) {
            // The failed download offers a retry, which downloads the test.
            StoreQuizDownloadFragment download = AppStart.await(() -> {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof StoreQuizDownloadFragment && ((StoreQuizDownloadFragment) f).binding.actionButton.getVisibility() == android.view.View.VISIBLE
                            && activity.getString(R.string.retry).contentEquals(((StoreQuizDownloadFragment) f).binding.actionButton.getText())) return (StoreQuizDownloadFragment) f;
                }
                return null;
            });
            AppStart.tap(activity.getWindow().getDecorView(), download.binding.actionButton);
        }

        // The download screen lists the course's tests, downloads this one and opens its info sheet.
        awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("sqi") != null);
        StoreQuizInfoDialogFragment info = (StoreQuizInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sqi");
        awaitMain(() -> info.quizInfo != null);
        // The start ignores taps within 5 s of boot time 0; a device's clock has long passed that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        info.getView().findViewById(R.id.start_test_container).performClick();
        awaitMain(() -> activity.testFragment != null && activity.testFragment.isAdded() && activity.testFragment.getChildFragmentManager().getFragments().size() > 0);
        StorefrontQuestionsContainerFragment questions = activity.testFragment;
        awaitMain(() -> page(questions, 0) != null);
        choose(page(questions, 0), 0);                      // question 1: A, the right answer
        questions.getView().findViewById(R.id.savenext).performClick();
        awaitMain(() -> page(questions, 1) != null && questions.pager.getCurrentItem() == 1);
        choose(page(questions, 1), 0);                      // question 2: A, the key says C
        page(questions, 1).getView().findViewById(R.id.mark_review).performClick();

        // Leaving the screen pauses the test and saves its state on the backend.
        controller.pause().stop();
        awaitMain(() -> savedAnswers(backend.testSeries.savedState(userId, String.valueOf(id))) == 2);
        controller.start().resume();

        questions.getView().findViewById(R.id.submit_test).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String userId;

    private static QuestionFragment page(StorefrontQuestionsContainerFragment questions, int index) {
        if (questions.pagerAdapter == null || questions.pagerAdapter.fragmentRefs.get(index) == null) return null;
        QuestionFragment page = (QuestionFragment) questions.pagerAdapter.fragmentRefs.get(index).get();
        return page != null && page.getView() != null ? page : null;
    }

    private static void choose(QuestionFragment page, int option) {
        page.listView.performItemClick(null, page.listView.getHeaderViewsCount() + option, option);
    }

    private static int savedAnswers(JsonArray state) {
        int answered = 0;
        if (state == null) return -1;
        for (JsonElement choice : state) if (choice.getAsJsonObject().get("selectedAns").getAsInt() >= 0) answered++;
        return answered;
    }
}
