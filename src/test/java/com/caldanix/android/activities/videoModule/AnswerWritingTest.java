package com.caldanix.android.activities.videoModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.videoModule.answer_writing.CustomFlutterActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.utils.PdfViewerNativeActivity;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.assessment.list.AssessmentAdapter;
import app.course.NavigationItem;
import app.course.adapter.ContentAdapter;
import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;
import app.valrino.ui.ValriNoFragment;
import backend.BackendServer;

/**
 * Job 30: a lesson of a bought course that carries an assessment shows the answer-writing tab,
 * which lists the lesson's assessments from the server; tapping one opens the assessment's Flutter
 * host, whose "answer_writing" calls (here the Dart side opening a PDF) reach the lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerWritingTest {

    private final BackendServer backend = new BackendServer();
    private String url;

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        url = backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", 101);
        lesson.addProperty("assigned_lesson_id", 101);
        lesson.addProperty("name", "The revolt of 1857");
        lesson.addProperty("element_content_type", 3);
        lesson.addProperty("s3_url", url + "media/revolt-1857.m3u8");
        JsonArray assessmentIds = new JsonArray();
        assessmentIds.add("as-1857");
        lesson.add("assessment_id", assessmentIds);
        JsonArray directory = new JsonArray();
        directory.add(lesson);
        backend.dashboard.setContent(12, false, directory);
        JsonObject assessment = new JsonObject();
        assessment.addProperty("assessmentId", "as-1857");
        assessment.addProperty("clientRef3", "Causes of the revolt");
        assessment.addProperty("assessmentLanguage", "en");
        JsonObject question = new JsonObject();
        question.addProperty("questionId", "q1");
        question.addProperty("question", "Discuss the causes of the revolt of 1857.");
        question.addProperty("maximumQuestionMarks", 15.0);
        JsonArray questions = new JsonArray();
        questions.add(question);
        assessment.add("allQuestions", questions);
        backend.dashboard.publishAssessment(12, 101, assessment);
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Settings.Global.putInt(AppController.getInstance().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void anAssessmentOfALessonOpensInTheAnswerWritingHost() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, 0, main, "Modern history", "my_library");
        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
        CoursePagerAdapter tabs = (CoursePagerAdapter) dashboard.viewPager.getAdapter();
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            if (tabs.tabItems.contains(DashboardTab.COURSE)) dashboard.viewPager.setCurrentItem(tabs.tabItems.indexOf(DashboardTab.COURSE), false);
            rows[0] = dashboard.findViewById(R.id.rv_frag_video);
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(0) != null;
        });
        ((ContentAdapter.VideoHolder) rows[0].findViewHolderForAdapterPosition(0)).binding.containerLayout.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        CourseVideoActivity screen = Robolectric.buildActivity(CourseVideoActivity.class, next).setup().get();
        waitFor(() -> screen.pagerAdapter != null && screen.pagerAdapter.items.contains(NavigationItem.ASSESSMENT));
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.ASSESSMENT));

        screen.getPager().setCurrentItem(screen.pagerAdapter.items.indexOf(NavigationItem.ASSESSMENT), false);
        ValriNoFragment[] tab = new ValriNoFragment[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ValriNoFragment && f.isResumed() && ((ValriNoFragment) f).getAdapter().getItemCount() > 0) tab[0] = (ValriNoFragment) f;
            }
            return tab[0] != null;
        });
        assertNotNull(tab[0]);
        RecyclerView list = tab[0].getBinding().rvBaseList;
        assertEquals(1, list.getAdapter().getItemCount());
        // The row as the list binds it (the pager's page is not laid out on this host).
        AssessmentAdapter adapter = tab[0].getAdapter();
        AssessmentAdapter.AssessmentViewHolder row = (AssessmentAdapter.AssessmentViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Causes of the revolt", row.getBinding().assessmentTitle.getText().toString());
        assertEquals("Attempt Now", ((TextView) row.getBinding().submissionStatus).getText().toString());

        row.getBinding().submissionStatusCon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent host = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomFlutterActivity.class.getName(), host.getComponent().getClassName());
        CustomFlutterActivity assessmentHost = Robolectric.buildActivity(CustomFlutterActivity.class, host).setup().get();

        // The Dart side opens the question paper on the assessment's channel.
        Map<String, String> pdf = new HashMap<>();
        pdf.put("pdfUrl", url + "files/paper1857.pdf");
        pdf.put("pdfTitle", "Question paper");
        assessmentHost.getFlutterEngine().getDartExecutor().invoke("answer_writing", "openPdf", pdf, null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfViewerNativeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url + "files/paper1857.pdf", opened.getStringExtra("pdfUrl"));
    }
}
