/*
 * Receives the start-quiz response and hands a non-null envelope to the activity held in
 * QuizHelper.quizActivity, which must be set before the response arrives. A null envelope or a
 * stream error is shown to the user as a long toast instead.
 */
package com.caldanix.android.testseries.helpers;

import io.reactivex.rxjava3.observers.DisposableObserver;
import android.content.Context;
import android.widget.Toast;

import com.caldanix.android.testseries.models.StartQuizEnvelope;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;

/**
 * Subscriber for QuizData Api. Passes the data to the quiz screen or shows its message in a toast.
 */
public final class QuizDataToastSubscriber extends DisposableObserver<StartQuizEnvelope> {
    public final Context context;
    public Map map;

    public QuizDataToastSubscriber(Context context,  HashMap map) {
        super();
        this.context = context;
        this.map = map;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(StartQuizEnvelope result) {
        AnalyticsTracker.INSTANCE.getClass();
        if (result!=null) {
            QuizHelper.quizActivity.handleStartQuizResponse(result);
        }else{
            // A null envelope carries no server text, so a fixed message is shown.
            String error = "Could not start the quiz.";
            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(Throwable e) {
        AnalyticsTracker.INSTANCE.getClass();
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }


}
