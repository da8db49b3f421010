/*
 * Robolectric tests of the assessment tab on the lesson screen of a bought course. BoughtCourse
 * signs in and serves the course; signIn gives its lesson a media URL and one assessment id, and
 * publish puts the matching assessment on the dashboard backend. Each test opens the lesson screen
 * on the assessment tab, waits for the tab's adapter to load, then creates and binds rows by hand
 * and checks their text. The first test continues into the Flutter host and the PDF screen it
 * starts from the lesson screen.
 */
package com.caldanix.android.activities.videoModule;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.videoModule.answer_writing.CustomFlutterActivity;
import com.caldanix.android.utils.PdfViewerNativeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.assessment.list.AssessmentAdapter;
import app.course.NavigationItem;
import app.valrino.ui.ValriNoFragment;

/**
 * Job 30: a lesson of a bought course that carries an assessment shows the answer-writing tab,
 * which lists the lesson's assessments from the server; tapping one opens the assessment's Flutter
 * host, whose "answer_writing" calls (here the Dart side opening a PDF) reach the lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerWritingTest {

    /**
     * A shared helper holding the backend, the server URL and the signed-in bought course.
     */
    private final BoughtCourse course = new BoughtCourse();
    private String url;

    @Before
    public void signIn() throws Exception {
        course.signIn();
        // The backend's base URL, used for the lesson's media and the PDF link so both point at
        // the test server.
        url = course.url;
        JsonObject lesson = BoughtCourse.lesson();
        lesson.addProperty("s3_url", url + "media/revolt-1857.m3u8");
        // The lesson's assessment ids are a JSON array; "as-1857" matches the assessment published
        // below.
        JsonArray assessmentIds = new JsonArray();
        assessmentIds.add("as-1857");
        lesson.add("assessment_id", assessmentIds);
        course.content(lesson);
        // Published in signIn, so every test's lesson has this assessment.
        publish("as-1857", "Causes of the revolt", "q1", "question", "Discuss the causes of the revolt of 1857.", 15.0);
    }

    /** The server's assessment of the lesson, with one question whose text is under field. */
    private void publish(String id, String title, String questionId, String field, String text, double marks) {
        // The assessment JSON the server hands out; the title goes under "clientRef3", which is
        // what the row shows as its title.
        JsonObject assessment = new JsonObject();
        assessment.addProperty("assessmentId", id);
        assessment.addProperty("clientRef3", title);
        assessment.addProperty("assessmentLanguage", "en");
        JsonObject question = new JsonObject();
        question.addProperty("questionId", questionId);
        // The question text is stored under whatever key field names, so a test can publish a
        // question with only an HTML title.
        question.addProperty(field, text);
        question.addProperty("maximumQuestionMarks", marks);
        JsonArray questions = new JsonArray();
        questions.add(question);
        assessment.add("allQuestions", questions);
        // Published under ids 12 and 101 on the dashboard backend.
        course.backend.dashboard.publishAssessment(12, 101, assessment);
    }

    @After
    public void stopBackend() {
        // Stops the backend that course.signIn started.
        course.backend.stop();
    }

    @Test
    public void anAssessmentOfALessonOpensInTheAnswerWritingHost() throws Exception {
        CourseVideoActivity screen = LessonScreen.open(BoughtCourse.open(), NavigationItem.ASSESSMENT);
        // The lesson carries an assessment id, so the pager includes the assessment tab.
        assertTrue(screen.pagerAdapter.items.contains(NavigationItem.ASSESSMENT));

        ValriNoFragment tab = LessonScreen.showTab(screen, NavigationItem.ASSESSMENT, ValriNoFragment.class);
        waitFor(() -> tab.getAdapter().getItemCount() > 0);
        RecyclerView list = tab.getBinding().rvBaseList;
        // One row, for the one assessment published in signIn.
        assertEquals(1, list.getAdapter().getItemCount());
        // The row as the list binds it (the pager's page is not laid out on this host).
        AssessmentAdapter adapter = tab.getAdapter();
        // A holder is created and bound by hand because the pager's page is not laid out, so the
        // RecyclerView itself creates no rows.
        AssessmentAdapter.AssessmentViewHolder row = (AssessmentAdapter.AssessmentViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Causes of the revolt", row.getBinding().assessmentTitle.getText().toString());
        assertEquals("Attempt Now", row.getBinding().submissionStatus.getText().toString());

        // The user taps the row's "Attempt Now", with the row shown on the screen.
        screen.addContentView(row.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(row.itemView, row.getBinding().submissionStatusCon);
        // Tapping the row's status area starts the Flutter host from the lesson screen.
        Intent host = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomFlutterActivity.class.getName(), host.getComponent().getClassName());
        CustomFlutterActivity assessmentHost = Robolectric.buildActivity(CustomFlutterActivity.class, host).setup().get();

        // The Dart side opens the question paper on the assessment's channel.
        Map<String, String> pdf = new HashMap<>();
        pdf.put("pdfUrl", url + "files/paper1857.pdf");
        pdf.put("pdfTitle", "Question paper");
        // Invoked on the host engine's "answer_writing" channel with the PDF's URL and title as
        // the arguments and no reply callback.
        assessmentHost.getFlutterEngine().getDartExecutor().invoke("answer_writing", "openPdf", pdf, null);
        // The PDF viewer is started from the lesson screen, not from the Flutter host, so the
        // channel's handler lives with the lesson.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfViewerNativeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url + "files/paper1857.pdf", opened.getStringExtra("pdfUrl"));
    }

    @Test
    public void anAssessmentWithAnEmptyHtmlTitleIsListed() throws Exception {
        // A second assessment whose only question text is an empty questionHtmlTitle.
        publish("as-1858", "After the revolt", "q2", "questionHtmlTitle", "", 10.0);

        CourseVideoActivity screen = LessonScreen.open(BoughtCourse.open(), NavigationItem.ASSESSMENT);
        ValriNoFragment tab = LessonScreen.showTab(screen, NavigationItem.ASSESSMENT, ValriNoFragment.class);
        // The wait is for both assessments, the one from signIn and this one.
        waitFor(() -> tab.getAdapter().getItemCount() == 2);
        AssessmentAdapter adapter = tab.getAdapter();
        AssessmentAdapter.AssessmentViewHolder row = (AssessmentAdapter.AssessmentViewHolder) adapter.onCreateViewHolder(tab.getBinding().rvBaseList, 0);
        // Position 1 is the assessment published in this test.
        adapter.onBindViewHolder(row, 1);
        assertEquals("After the revolt", row.getBinding().assessmentTitle.getText().toString());
        // The empty HTML title binds as empty text, and the row is still listed.
        assertEquals("", row.getBinding().valriNoDecTitle.getText().toString());
    }
}
