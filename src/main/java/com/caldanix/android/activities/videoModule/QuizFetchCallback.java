/*
 * Retrofit callback that fills QuizActivity once its quiz request returns. Every outcome first
 * hides the loading state. A 2xx reply whose success flag is 1 shows the quiz layout, stores the
 * quiz data, sets the title and resets to question 0, then shows that question in English. Any
 * other outcome, or an empty question list, shows the no-data layout instead.
 */
package com.caldanix.android.activities.videoModule;

import android.text.Html;
import android.view.View;

import com.caldanix.android.models.QuizSuccessModel;
import com.caldanix.android.models.SingleQuizModel;

import java.util.Objects;

import app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class QuizFetchCallback implements Callback<QuizSuccessModel> {
    public final QuizActivity activity;

    public QuizFetchCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<QuizSuccessModel> call, Throwable t) {
        activity.showLoading(false);
        Timber.Forest.tag(QuizFetchCallback.class.getSimpleName());
        // Logs only; the screen keeps whatever layout it showed before the request.
        Timber.Forest.d(t, "userId :%s, quizId :%s", activity.preferences.getUserId(), activity.quizId);

    }

    @Override
    public void onResponse(Call<QuizSuccessModel> call, Response<QuizSuccessModel> response) {
        activity.showLoading(false);
        if (response.raw().isSuccessful()) {
            QuizSuccessModel quizSuccessModel = response.body();
            // An empty 2xx body throws NullPointerException here instead of reaching the flag
            // check.
            Objects.requireNonNull(quizSuccessModel);
            if (quizSuccessModel.getSuccess() == 1) {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.quizLayout.setVisibility(View.VISIBLE);
                activity.quizData = quizSuccessModel.getQuizDataModel();
                // Html.fromHtml strips the title's markup, and the concatenation turns the result
                // into a plain string ending in " Quiz".
                activity.titleText.setText(Html.fromHtml(activity.quizData.getMcqTitle()) + " Quiz");
                activity.currentQuestionIndex = 0;
                if (activity.quizData.getModelList().isEmpty()) {
                    activity.quizLayout.setVisibility(View.GONE);
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // With one question the first button already reads "Finish". With five it reads
                // "Next", and QuizActivity is left to change it later.
                if (activity.quizData.getModelList().size() == 1) {
                    activity.nextButton.setText("Finish");
                } else {
                    activity.nextButton.setText("Next");
                }
                // The model list's element is cast to SingleQuizModel, and the first question
                // always starts in English whatever toggle was last chosen.
                QuizActivity.showQuestion(activity,
                        (SingleQuizModel) activity.quizData.getModelList().get(activity.currentQuestionIndex),
                        QuizActivity.Language.ENGLISH);
            } else {
                AppUtils.showToast(activity.getApplicationContext(), quizSuccessModel.getMsg(), 1);
                activity.quizLayout.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                // handleApiError is also used for a 2xx reply whose success flag is not 1.
                AppUtils.handleApiError(call, response);
            }
        } else {
            activity.quizLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            AppUtils.handleApiError(call, response);
        }
    }
}
