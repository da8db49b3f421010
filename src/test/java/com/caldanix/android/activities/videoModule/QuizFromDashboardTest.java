package com.caldanix.android.activities.videoModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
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

import java.util.function.BooleanSupplier;

import app.course.adapter.ContentAdapter;
import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;
import backend.BackendServer;

/**
 * Job 29: a quiz row on a bought course's dashboard opens the quiz screen on the server's MCQ; an
 * answered question is sent on the user's attempt as the screen moves to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFromDashboardTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        JsonObject quiz = new JsonObject();
        quiz.addProperty("id", 301);
        quiz.addProperty("name", "1857 quiz");
        quiz.addProperty("element_content_type", 4);
        JsonArray directory = new JsonArray();
        directory.add(quiz);
        backend.dashboard.setContent(12, false, directory);
        JsonArray questions = new JsonArray();
        questions.add(question("Where did the revolt begin?", 1, "Meerut", 2, "Delhi"));
        questions.add(question("Who led it at Jhansi?", 3, "Rani Lakshmibai", 4, "Tantia Tope"));
        JsonObject mcq = new JsonObject();
        mcq.addProperty("mcq_title", "1857 quiz");
        mcq.add("mcq_data", questions);
        backend.lessons.publishMcq(301, 0, mcq);
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Settings.Global.putInt(AppController.getInstance().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    private static JsonObject question(String text, int first, String firstText, int second, String secondText) {
        JsonObject question = new JsonObject();
        question.addProperty("mcq_qestion_eng", text);
        question.addProperty("mcq_qestion_hindi", "(hi) " + text);
        question.addProperty("mcq_correct_option_id", first);
        question.addProperty("mcq_correct_option_explanation_eng", "<p>" + firstText + "</p>");
        question.addProperty("mcq_correct_option_explanation_hin", "<p>(hi) " + firstText + "</p>");
        JsonArray options = new JsonArray();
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
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void aQuizRowOpensTheQuizAndAnAnswerIsSentOnTheAttempt() throws Exception {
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
        ((ContentAdapter.QuizHolder) rows[0].findViewHolderForAdapterPosition(0)).binding.rootLayout.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());

        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
        waitFor(() -> quiz.quizData != null);
        assertEquals("1857 quiz", quiz.titleView.getText().toString());
        TextView question = quiz.findViewById(R.id.txt_question_quiz);
        assertEquals("Q 1: Where did the revolt begin?", question.getText().toString());

        ((RadioGroup) quiz.findViewById(R.id.rdg_option_quiz)).check(1);
        quiz.nextButton.performClick();
        waitFor(() -> question.getText().toString().startsWith("Q 2"));
        assertEquals("Q 2: Who led it at Jhansi?", question.getText().toString());
        assertEquals("Finish", quiz.nextButton.getText().toString());
        JsonObject attempt = backend.lessons.attempt(quiz.quizData.getUserMcqId());
        assertEquals(1, attempt.get("answers").getAsInt());
        assertEquals(1, attempt.get("answered").getAsInt());
    }
}
