/*
 * Click listener for a quiz's Hindi button: it styles the Hindi toggle as on, asks the activity to
 * show the given quiz in Hindi, then styles the English toggle as off.
 */
package app.course;

import android.graphics.Color;
import android.view.View;

import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.QuizActivity;
import com.caldanix.android.models.SingleQuizModel;

public final class HindiToggleListener implements View.OnClickListener {

    public final SingleQuizModel quizModel;
    public final QuizActivity activity;

    /**
     * Constructs a listener that switches the quiz to Hindi.
     *
     * @param singleQuiz the quiz data model for which this listener will process language-setting
     */
    public HindiToggleListener(QuizActivity activity, SingleQuizModel singleQuiz) {
        this.activity = activity;
        this.quizModel = singleQuiz;
    }

    @Override
    public void onClick(View v) {
        activity.hindiToggle.setBackgroundResource(R.drawable.toggle_on);
        activity.hindiToggle.setTextColor(Color.parseColor("#FFFFFF"));
        // The language switch runs between the two style updates.
        activity.setLanguage(quizModel, QuizActivity.QuizLanguage.HINDI);
        // Inside this method, tag 1 goes on the toggle just styled on and tag 2 on the toggle
        // styled off.
        activity.hindiToggle.setTag(1);
        activity.englishToggle.setTag(2);
        activity.englishToggle.setBackgroundResource(R.drawable.toggle_off);
        activity.englishToggle.setTextColor(Color.parseColor("#4B4F7C"));
    }

}
