/*
 * Opens a bought course's lesson screen against a local backend and checks each content tab, the
 * lesson resources page, and the PDF viewer's load and download. It also checks the PPT and crux
 * tabs' download-manager flow. BoughtCourse signs in and owns the backend and its base URL. Setup
 * turns on every tab flag of lesson 101, gives it crux, PPT and snippet data, two resources, two
 * server tests and one attempt, all before any screen opens. LessonScreen.open and start build the
 * lesson screen from the dashboard, and showTab switches to a tab and returns its fragment.
 * Because fetches finish off the main thread, waitFor polls until a condition holds before any
 * assertion reads fragment fields, started intents or DownloadManager requests.
 */
package app.course.content;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static com.caldanix.android.activities.videoModule.LessonScreen.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Supplier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.activities.videoModule.LessonScreen;
import com.caldanix.android.activities.videoModule.QuizActivity;
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.pdfviewer.ui.ActionClickHandler;
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity;
import com.caldanix.android.pdfviewer.ui.PDFViewerViewModel;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.Resource;
import app.course.NavigationItem;
import app.download5.DownloadCommand;
import app.download5.DownloadState;
import app.testanalysis.TestAnalysisOverviewFragment;
import app.testseries.TestSeriesListingFragment;
import backend.BackendServer;
import course.lesson.LessonResourcesFragment;

/**
 * Job 25: a lesson opened from a bought course's dashboard shows its crux, PPT, snippets, MCQ and
 * resources tabs, each filled from what the server holds for that lesson; its quiz tab starts the
 * lesson's quiz. A video resource opens the lesson's resources page, where a PDF opens in the
 * viewer, which loads and downloads it, and its image downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonMaterialTabsTest {

    /**
     * The fixture whose backend and url every test uses; what is set on its backend here is what
     * screens opened through BoughtCourse read.
     */
    private final BoughtCourse bought = new BoughtCourse();
    private final BackendServer backend = bought.backend;
    private String url;

    @Before
    public void signIn() throws Exception {
        // Must run first, since it sets url and the signed-in user whose id is read below.
        bought.signIn();
        url = bought.url;
        // A device has an ANDROID_ID (the test-series client sends it on every request); the host has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41");
        // The attempt added below is stored under this id, so the analysis screen shows the
        // signed-in user's score.
        int userId = bought.user.get("id").getAsInt();
        JsonObject lesson = BoughtCourse.lesson();
        // The lesson's stream and file links all point at the local backend, so the tabs load
        // their data from it.
        lesson.addProperty("s3_url", url + "media/revolt-1857.m3u8");
        // Each status set to 1 goes with a tab the first test expects: PPT, snippets, resources
        // (UPDATES) and quiz, besides crux.
        lesson.addProperty("crux_status", 1);
        lesson.addProperty("ppt_status", 1);
        lesson.addProperty("snippet_status", 1);
        lesson.addProperty("resource_status", 1);
        lesson.addProperty("quiz_status", 1);
        lesson.addProperty("crux_file_url", url + "files/crux101.pdf");
        lesson.addProperty("ppt_file_url", url + "files/ppt101.pdf");
        // Links the lesson's MCQ tab to test 401, so the tab shows 401's name rather than 402's.
        lesson.addProperty("testseries_id", 401);
        JsonArray snippets = new JsonArray();
        // Each snippet is a title and an HH:MM:SS start time; the snippets tab is expected to hold
        // both.
        for (String[] s : new String[][] {{"Meerut", "00:01:10"}, {"Delhi", "00:03:05"}}) {
            JsonObject snippet = new JsonObject();
            snippet.addProperty("snippets_title", s[0]);
            snippet.addProperty("snippets_start_time", s[1]);
            snippets.add(snippet);
        }
        // The lesson is registered only after all its fields are set, so the server returns it
        // complete.
        lesson.add("snippets", snippets);
        bought.content(lesson);
        JsonArray resources = new JsonArray();
        // Each row holds id, type, title, the JSON key for its link, and the link. Resource 501 is
        // type 2 with a "text" PDF link; 502 is type 1 with an "s3_url" stream. The list later
        // shows the PDF at position 0 and the video at 1.
        for (Object[] r : new Object[][] {{501, 2, "Map of 1857", "text", url + "files/map1857.pdf"}, {502, 1, "Meerut, May 1857", "s3_url", url + "media/meerut.m3u8"}}) {
            JsonObject resource = new JsonObject();
            resource.addProperty("id", (Integer) r[0]);
            resource.addProperty("lesson_id", 101);
            resource.addProperty("type", (Integer) r[1]);
            resource.addProperty("video_type", 2);
            resource.addProperty("title", (String) r[2]);
            resource.addProperty((String) r[3], (String) r[4]);
            resources.add(resource);
        }
        backend.lessons.setResources(101, resources);
        // Two tests of the course: the lesson's MCQ tab shows its own (401), taken once.
        backend.testSeries.addTest(12, "", 401, "Revolt of 1857 mock", false, new int[] {0, 1}, new String[] {"History", "History"}, 2, 0.5f);
        // Test 402 is on the server but not linked to the lesson, which shows the MCQ tab picks
        // its test by testseries_id.
        backend.testSeries.addTest(12, "", 402, "Mughal empire mock", false, new int[] {1}, new String[] {"History"}, 2, 0.5f);
        // Against 401's {0, 1}, this attempt's {0, 0} agrees on the first entry and differs on the
        // second. That gives the one right and one wrong answer behind the 1.5 checked later.
        backend.testSeries.addAttempt(String.valueOf(userId), "401", "12", new int[] {0, 0}, 30);
    }

    @After
    public void stopBackend() {
        // Stops the server this fixture started during signIn.
        backend.stop();
    }

    @Test
    public void aLessonFromTheDashboardShowsItsCruxPptSnippetsAndResources() throws Exception {
        // Opened on the crux tab, the pager's item list is checked for the other tabs before any
        // of them is shown.
        CourseVideoActivity screen = LessonScreen.open(BoughtCourse.open(), NavigationItem.CRUX);
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.PPT));
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.SNIPPETS));
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.UPDATES));

        TestSeriesListingFragment mcq = showTab(screen, NavigationItem.TEST_SERIES, TestSeriesListingFragment.class);
        // The listing's content comes from a fetch, so the labels are read only after it arrives.
        waitFor(() -> mcq.getContent() != null);
        assertEquals("Revolt of 1857 mock", mcq.getBinding().toolbarLayout.tvTestName.getText().toString());
        // Two questions give "2 Ques"; the start label reads the result string because the user
        // already has an attempt on 401.
        assertEquals("2 Ques • 2 mins", mcq.getBinding().toolbarLayout.tvTestDetails.getText().toString());
        assertEquals(screen.getString(R.string.result), mcq.getBinding().toolbarLayout.tvStartNow.getText().toString());
        // The taken test opens its analysis: the signed-in user's score, 1 right (+2) and 1 wrong (-0.5).
        mcq.getBinding().toolbarLayout.getRoot().performClick();
        // The analysis screen starts only after the click's work completes, so the intent is
        // polled for before it is taken.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent analysis = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailTestAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        DetailTestAnalysisActivity result = Robolectric.buildActivity(DetailTestAnalysisActivity.class, analysis).setup().get();
        // The Supplier searches the fragment list again on each call, because the overview
        // fragment is added after setup has returned.
        Supplier<TestAnalysisOverviewFragment> overview = () -> (TestAnalysisOverviewFragment) result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TestAnalysisOverviewFragment).findFirst().orElse(null);
        // Waits until the rank text shows the single attempt, then reads the score from the
        // activity's view.
        waitFor(() -> overview.get() != null && "/1".contentEquals(overview.get().binding.scoreCardView.totalRank.getText()));
        assertEquals("/1", overview.get().binding.scoreCardView.totalRank.getText().toString());
        assertEquals("1.5", ((TextView) result.findViewById(R.id.marks_scored)).getText().toString());

        CruxFragment crux = showTab(screen, NavigationItem.CRUX, CruxFragment.class);
        // fileUrl is set once the tab has the lesson's crux link, which should be the server URL
        // from setup.
        waitFor(() -> crux.fileUrl != null);
        assertEquals(url + "files/crux101.pdf", crux.fileUrl);
        assertEquals(View.VISIBLE, crux.dataLayout.getVisibility());

        PptFragment ppt = showTab(screen, NavigationItem.PPT, PptFragment.class);
        waitFor(() -> ppt.fileUrl != null);
        assertEquals(url + "files/ppt101.pdf", ppt.fileUrl);

        SnippetFragment snippets = showTab(screen, NavigationItem.SNIPPETS, SnippetFragment.class);
        // The list is filled from the lesson's two snippets.
        waitFor(() -> snippets.snippets != null);
        assertEquals(2, snippets.snippets.size());
        assertEquals(View.VISIBLE, snippets.dataLayout.getVisibility());

        QuizFragment quiz = showTab(screen, NavigationItem.QUIZ, QuizFragment.class);
        // The quiz starts with the lesson's id 101 as the quiz_id extra.
        quiz.getView().findViewById(R.id.btn_start_quiz).performClick();
        Intent quizStart = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quizStart.getComponent().getClassName());
        assertEquals(101, quizStart.getIntExtra("com.caldanix.android.quiz_id", 0));

        LessonResourcesFragment resources = showTab(screen, NavigationItem.UPDATES, LessonResourcesFragment.class);
        RecyclerView list = resources.getView().findViewById(R.id.rv_lesson_res);
        // Position 1 is resource 502, the video. Its holder exists only after layout, so the test
        // waits for it before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        ((course.lesson.ContentAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(1)).binding.containerLayout.performClick();
        // Tapping the video row opens the lesson resources page instead of playing the stream.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LessonResActivity.class.getName(), next.getComponent().getClassName());

        LessonResActivity page = Robolectric.buildActivity(LessonResActivity.class, next).setup().get();
        RecyclerView rows2 = page.findViewById(R.id.rv_lesson_res);
        // The page shows the same two resources. Position 0 is the PDF, a TextViewHolder.
        waitFor(() -> rows2.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, rows2.getAdapter().getItemCount());
        course.lesson.ContentAdapter.TextViewHolder pdf = (course.lesson.ContentAdapter.TextViewHolder) rows2.findViewHolderForAdapterPosition(0);
        // The card tap opens the viewer with the resource's text link as the content's upload URL.
        pdf.binding.cardLayout.performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(url + "files/map1857.pdf", ((Content) viewer.getParcelableExtra("arg_content")).getTextUploadUrl());
        // The image tap queues exactly one DownloadManager request, for that same PDF link.
        pdf.binding.cardImage.performClick();
        DownloadManager downloads = page.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url + "files/map1857.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The viewer, created but not shown (its PDF view draws only through a native renderer the host lacks),
        // loads the document, and its download button's handler fetches it into the app's files: the download
        // ends Downloaded (recorded on the way), the success dialog's flag is set, no "paused" toast shows, and
        // the job let go, a next download is not refused.
        PDFViewerActivity reader = Robolectric.buildActivity(PDFViewerActivity.class, viewer).create().get();
        // ViewModelProvider on the activity returns the instance the activity created, so its
        // state reflects the load started during create.
        PDFViewerViewModel model = new ViewModelProvider(reader).get(PDFViewerViewModel.class);
        waitFor(() -> model.getPdfState().getValue().status == Resource.Status.SUCCESS);
        // The first four bytes must be the PDF header, which shows the loaded stream is the
        // document from the server.
        assertEquals("%PDF", new String(((InputStream) model.getPdfState().getValue().data).readNBytes(4)));
        // The handler is built directly with the viewer's model and a fresh false state, so the
        // download command runs without any UI.
        ActionClickHandler downloadButton = new ActionClickHandler(model, SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()));
        downloadButton.invoke(DownloadCommand.Download.instance);
        // Waits for both the job to be released and the state to reach Downloaded, since either
        // may be seen first.
        waitFor(() -> model.getDownloadJob() == null && model.getDownloadState().getValue() == DownloadState.Downloaded.INSTANCE);
        assertEquals(DownloadState.Downloaded.INSTANCE, model.getDownloadState().getValue());
        assertTrue(model.isDownloadComplete().getValue());
        assertFalse(ShadowToast.showedToast("File Download paused"));
        // A second Download after the job is released must start without the "already downloading"
        // refusal.
        downloadButton.invoke(DownloadCommand.Download.instance);
        assertFalse(ShadowToast.showedToast("File is already downloading"));
    }

    @Test
    public void aTextResourceWithNoVideoTypeIsListed() throws Exception {
        // The server sends a text resource without "video_type".
        JsonObject text = new JsonObject();
        text.addProperty("id", 503);
        text.addProperty("lesson_id", 101);
        text.addProperty("type", 2);
        text.addProperty("title", "Notes on 1857");
        text.addProperty("text", url + "files/map1857.pdf");
        JsonArray resources = new JsonArray();
        resources.add(text);
        backend.lessons.setResources(101, resources);
        CourseVideoActivity screen = LessonScreen.open(BoughtCourse.open(), NavigationItem.UPDATES);
        RecyclerView list = showTab(screen, NavigationItem.UPDATES, LessonResourcesFragment.class).getView().findViewById(R.id.rv_lesson_res);
        // The count stays 0 until the resources arrive; one row shows the entry is kept rather
        // than dropped.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPptTabStartedAgainNamesItsDownloadAfterTheLessonWhosePptItLoaded() throws Exception {
        // The default is set before any screen opens, so the PPT tab takes the download-manager
        // flow when it reads the flag.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_old_pdf_flow", false));
        // Both lessons start from the same template. The second changes id, assigned id and name,
        // and each PPT URL embeds its lesson's id, so the second's is ppt102.pdf.
        JsonObject revolt = BoughtCourse.lesson(), lapse = BoughtCourse.lesson();
        lapse.addProperty("id", 102);
        lapse.addProperty("assigned_lesson_id", 102);
        lapse.addProperty("name", "The doctrine of lapse");
        for (JsonObject lesson : new JsonObject[] {revolt, lapse}) {
            lesson.addProperty("s3_url", url + "media/revolt-1857.m3u8");
            lesson.addProperty("ppt_status", 1);
            lesson.addProperty("ppt_file_url", url + "files/ppt" + lesson.get("id") + ".pdf");
        }
        bought.content(revolt, lapse);
        MyDashboardActivity dashboard = BoughtCourse.open();
        // start returns a controller, so the first screen's lifecycle can be stepped by hand
        // against the second's.
        ActivityController<CourseVideoActivity> first = LessonScreen.start(dashboard, 0, NavigationItem.PPT);
        PptFragment ppt = showTab(first.get(), NavigationItem.PPT, PptFragment.class);
        waitFor(() -> ppt.fileUrl != null);
        // The second lesson's screen opens over the first; back from it, the first starts again before the second is destroyed.
        first.pause().stop();
        ActivityController<CourseVideoActivity> second = LessonScreen.start(dashboard, 1, NavigationItem.PPT);
        second.pause();
        // The same fragment instance, ppt, runs its start again while the second screen still
        // exists. Its fileUrl and button are waited on anew below.
        first.restart().start().resume();
        second.stop().destroy();
        waitFor(() -> ppt.fileUrl != null && ppt.downloadButton.getVisibility() == View.VISIBLE);
        AppStart.tap(ppt.getView(), ppt.downloadButton);
        String[] title = new String[1];
        // Downloads are grouped by the hashCode of the file URL, and the callback keeps the first
        // download's NOTIFICATION_TITLE extra.
        ppt.downloadTracker.getDownloadsByGroup(ppt.fileUrl.hashCode(), found -> title[0] = found.get(0).getExtras().getString("NOTIFICATION_TITLE", null));
        waitFor(() -> title[0] != null);
        // After the restart the tab holds lesson 102's file, and the title must name that same
        // lesson.
        assertEquals(url + "files/ppt102.pdf", ppt.fileUrl);
        assertEquals("Download PPT - The doctrine of lapse", title[0]);
    }

    @Test
    public void withTheOldPdfFlowOffThePptAndCruxTabsDownloadTheirFilesAndTheCruxShowsFromIt() throws Exception {
        // The console's "show_old_pdf_flow" off: the tabs queue their files on the app's download manager.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_old_pdf_flow", false));
        CourseVideoActivity screen = LessonScreen.open(BoughtCourse.open(), NavigationItem.PPT);
        PptFragment ppt = showTab(screen, NavigationItem.PPT, PptFragment.class);
        waitFor(() -> ppt.fileUrl != null && ppt.downloadButton.getVisibility() == View.VISIBLE);
        // AppStart.tap clicks the button inside the fragment's own view.
        AppStart.tap(ppt.getView(), ppt.downloadButton);
        // The finished download is encrypted in place and its button goes.
        waitFor(() -> ppt.downloadButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, ppt.downloadButton.getVisibility());
        // The download lands at video/ in the files dir, named from the hashCode of the URL plus
        // ".mp4". Read as ISO-8859-1 (one char per byte), its start no longer matches the "%PDF"
        // header.
        File pptFile = new File(screen.getFilesDir(), "video/Acme_Edu_Video_" + (url + "files/ppt101.pdf").hashCode() + ".mp4");
        assertFalse(new String(Files.readAllBytes(pptFile.toPath()), "ISO-8859-1").startsWith("%PDF"));

        CruxFragment crux = showTab(screen, NavigationItem.CRUX, CruxFragment.class);
        // The crux tab uses the same flow on the same screen, with its own button and file.
        waitFor(() -> crux.downloadButton.getVisibility() == View.VISIBLE);
        AppStart.tap(crux.getView(), crux.downloadButton);
        waitFor(() -> crux.downloadButton.getVisibility() == View.GONE);
        // Opened again, the crux tab reads its downloaded file; the stream its view model opens for the PDF
        // view (whose renderer is native, not on this host) is the decrypted PDF.
        CruxFragment again = showTab(LessonScreen.open(BoughtCourse.open(), NavigationItem.CRUX), NavigationItem.CRUX, CruxFragment.class);
        // In a newly opened screen the crux tab's fileUrl is the local path of the downloaded
        // file, not the server URL, and its download button stays hidden.
        waitFor(() -> again.fileUrl != null && again.downloadButton.getVisibility() == View.GONE);
        assertEquals(new File(screen.getFilesDir(), "video/Acme_Edu_Video_" + (url + "files/crux101.pdf").hashCode() + ".mp4").getPath(), again.fileUrl);
        InputStream[] shown = new InputStream[1];
        // loadPdf returns LiveData of the stream, observed with the view's lifecycle owner; the
        // first emitted stream is kept.
        again.viewModel.loadPdf(again.downloader, again.fileUrl).observe(again.getViewLifecycleOwner(), stream -> shown[0] = stream);
        waitFor(() -> shown[0] != null);
        assertNotNull(shown[0]);
        // The first eight bytes being the PDF 1.4 header shows the stream decrypts the stored
        // file.
        assertEquals("%PDF-1.4", new String(shown[0].readNBytes(8), "ISO-8859-1"));
    }
}
