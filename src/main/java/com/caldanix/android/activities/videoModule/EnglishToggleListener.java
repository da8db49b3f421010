/*
 * Click handler that switches a quiz question to English: it restyles the English toggle as
 * selected and the Hindi one as unselected, re-renders the question with language code 1, and
 * retags the two toggles 1 and 2.
 */
package com.caldanix.android.activities.videoModule;

import android.graphics.Color;
import android.view.View;

import com.caldanix.android.R;
import com.caldanix.android.models.SingleQuizModel;

public final class EnglishToggleListener implements View.OnClickListener {

    public final QuizActivity activity;
    public final SingleQuizModel quizModel;

    public EnglishToggleListener(QuizActivity activity, SingleQuizModel singleQuizModel) {
        this.activity = activity;
        quizModel = singleQuizModel;
    }

    @Override
    public void onClick(View v) {
        activity.englishOption.setBackgroundResource(R.drawable.toggle_on);
        activity.englishOption.setTextColor(Color.parseColor("#FFFFFF"));
        // The question is redrawn before the tags change, so renderQuestion sees the toggles'
        // previous tags.
        activity.renderQuestion(quizModel, 1);
        activity.englishOption.setTag(1);
        activity.hindiOption.setTag(2);
        activity.hindiOption.setBackgroundResource(R.drawable.toggle_off);
        activity.hindiOption.setTextColor(Color.parseColor("#4B4F7C"));
    }
}
