/*
 * Handles the response to a start-quiz request. A non-null StartQuizEnvelope goes to the quiz
 * activity held in QuizHelper.quizActivity, while a null response or an error shows a long Toast
 * on the stored context. The request passed to the constructor is not kept.
 */
package com.caldanix.android.testseries.helpers;

import android.content.Context;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;

import com.caldanix.android.testseries.models.StartQuizEnvelope;
import com.caldanix.android.testseries.models.StartQuizRequest;

import observers.ApiSubscriber;

public final class StartQuizObserver extends ApiSubscriber {
    public final Context context;

    public StartQuizObserver(Context context, StartQuizRequest request) {
        super();
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object apiResponse) {
        StartQuizEnvelope dataQ = ((StartQuizEnvelope) apiResponse);
        AnalyticsTracker.INSTANCE.getClass();
        if (dataQ != null) {
            // QuizHelper.quizActivity is read only when the response arrives, so it must be set by
            // then.
            QuizHelper.quizActivity.handleStartQuizResponse(dataQ);
        }else {
            String message = "Could not start the quiz.";
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onError(Throwable e) {
        AnalyticsTracker.INSTANCE.getClass();
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
