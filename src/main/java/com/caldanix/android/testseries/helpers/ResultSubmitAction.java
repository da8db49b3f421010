/*
 * Does the local follow-up to a result submission when subscribed. It marks the mapping's test
 * state synced whether or not the response reports success, publishes the outcome, then emits
 * true. Without newEvent, the "quiz_result_submitted_from_app" topic carries (true, success); with
 * it, the "_new" topic always carries (false, false).
 */
package com.caldanix.android.testseries.helpers;

import android.util.Pair;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import testseries.db.ContentDatabase;
import com.caldanix.android.app.AppController;

public final class ResultSubmitAction implements SingleOnSubscribe<Boolean> {

    /**
     * Must not be null, because subscribe calls isSuccess on it without a check.
     */
    public final QuizHelper.EarnedCoinResponse response;
    public final String mappingId, courseId;
    public final boolean newEvent;

    public ResultSubmitAction(QuizHelper.EarnedCoinResponse response, String mappingId, String courseId, boolean newEvent) {
        this.response = response;
        this.mappingId = mappingId;
        this.courseId = courseId;
        this.newEvent=newEvent;
    }



    @Override
    public final void subscribe(SingleEmitter<Boolean> result) {
        if (response.isSuccess()) {

            ContentDatabase.instance.markTestStateSynced(mappingId, courseId);
            if(!newEvent)
            AppController.getInstance().getSessionManager().publish(new Pair<>(true, true), "quiz_result_submitted_from_app");
            else
                AppController.getInstance().getSessionManager().publish(new Pair<>(false, false), "quiz_result_submitted_from_app_new");

                } else {
            ContentDatabase.instance.markTestStateSynced(mappingId, courseId);
            if(!newEvent)
            AppController.getInstance().getSessionManager().publish(new Pair<>(true, false), "quiz_result_submitted_from_app");
            else
               AppController.getInstance().getSessionManager().publish(new Pair<>(false, false) , "quiz_result_submitted_from_app_new");


        }
        // The Single always succeeds with true, so subscribers cannot read the outcome from the
        // emitted value.
        result.onSuccess(true);
    }
}
