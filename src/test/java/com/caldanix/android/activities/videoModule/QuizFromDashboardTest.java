/*
 * Seeds a bought course whose only dashboard row is quiz 301 with a two-question MCQ, opens the
 * dashboard, taps the quiz row and launches the QuizActivity it started. The test then answers
 * question 1 and moves on. It checks both that the screen shows question 2 and that the backend
 * recorded the answer on the attempt for the quiz's user MCQ id. question builds each MCQ entry
 * that the backend publishes.
 */
package com.caldanix.android.activities.videoModule;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.courseRows;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.course.adapter.ContentAdapter;

/**
 * Job 29: a quiz row on a bought course's dashboard opens the quiz screen on the server's MCQ; an
 * answered question is sent on the user's attempt as the screen moves to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFromDashboardTest {

    /**
     * Shared fixture that signs in, seeds content and opens the dashboard; its backend is stopped
     * after each test.
     */
    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        JsonObject quiz = new JsonObject();
        quiz.addProperty("id", 301);
        quiz.addProperty("name", "1857 quiz");
        quiz.addProperty("element_content_type", 4);
        // The quiz is the course's only content, so it sits at dashboard row 0.
        course.content(quiz);
        JsonArray questions = new JsonArray();
        questions.add(question("Where did the revolt begin?", 1, "Meerut", 2, "Delhi"));
        questions.add(question("Who led it at Jhansi?", 3, "Rani Lakshmibai", 4, "Tantia Tope"));
        JsonObject mcq = new JsonObject();
        mcq.addProperty("mcq_title", "1857 quiz");
        mcq.add("mcq_data", questions);
        // Publishes the MCQ for quiz 301, with its title and the two questions.
        course.backend.lessons.publishMcq(301, 0, mcq);
    }

    /**
     * Builds one question with two options, and the first option is always the correct one. Each
     * Hindi field copies the English text with an (hi) prefix, and the keys are spelled as the
     * server's fields are.
     */
    private static JsonObject question(String text, int first, String firstText, int second, String secondText) {
        JsonObject question = new JsonObject();
        question.addProperty("mcq_qestion_eng", text);
        question.addProperty("mcq_qestion_hindi", "(hi) " + text);
        question.addProperty("mcq_correct_option_id", first);
        question.addProperty("mcq_correct_option_explanation_eng", "<p>" + firstText + "</p>");
        question.addProperty("mcq_correct_option_explanation_hin", "<p>(hi) " + firstText + "</p>");
        JsonArray options = new JsonArray();
        // Each pair holds an option id and that option's English text.
        for (Object[] o : new Object[][] {{first, firstText}, {second, secondText}}) {
            JsonObject option = new JsonObject();
            option.addProperty("mcq_option_id", (Integer) o[0]);
            option.addProperty("option_text_eng", (String) o[1]);
            option.addProperty("option_text_hin", "(hi) " + o[1]);
            options.add(option);
        }
        question.add("mcq_options", options);
        return question;
    }

    @After
    public void stopBackend() {
        course.backend.stop();
    }

    @Test
    public void aQuizRowOpensTheQuizAndAnAnswerIsSentOnTheAttempt() throws Exception {
        MyDashboardActivity dashboard = BoughtCourse.open();
        ((ContentAdapter.QuizHolder) courseRows(dashboard).findViewHolderForAdapterPosition(0)).binding.rootLayout.performClick();
        // Clicking the row's root layout starts the quiz screen; its intent is caught here and
        // launched below.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());

        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
        // quizData is filled once the MCQ arrives from the backend.
        waitFor(() -> quiz.quizData != null);
        assertEquals("1857 quiz", quiz.titleView.getText().toString());
        TextView question = quiz.findViewById(R.id.txt_question_quiz);
        assertEquals("Q 1: Where did the revolt begin?", question.getText().toString());

        ((RadioGroup) quiz.findViewById(R.id.rdg_option_quiz)).check(1);
        // check(1) above selects the radio button with view id 1. The next button then sends that
        // answer and moves to the next question.
        quiz.nextButton.performClick();
        waitFor(() -> question.getText().toString().startsWith("Q 2"));
        assertEquals("Q 2: Who led it at Jhansi?", question.getText().toString());
        // On the last of the two questions the button reads Finish.
        assertEquals("Finish", quiz.nextButton.getText().toString());
        // The attempt is looked up by the user MCQ id from quizData; it should record one answer
        // and one answered question.
        JsonObject attempt = course.backend.lessons.attempt(quiz.quizData.getUserMcqId());
        assertEquals(1, attempt.get("answers").getAsInt());
        assertEquals(1, attempt.get("answered").getAsInt());
    }
}
