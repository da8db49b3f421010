/*
 * Runs the follow-up work after a quiz result submission returns. It marks the quiz's stored test
 * state as synced, publishes a Pair on a session-manager event, and then completes the Single with
 * true. The constructor fixes every input, so subscribe needs nothing more and can run on whatever
 * scheduler the caller chooses. The event name depends on useNewEvent, and the Pair values depend
 * on that flag and on whether the response reports success.
 */
package com.caldanix.android.testseries.helpers;

import android.util.Pair;

import testseries.db.ContentDatabase;

import com.caldanix.android.app.AppController;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class QuizResultCallback implements SingleOnSubscribe<Boolean> {

    public final QuizHelper.EarnedCoinResponse response;
    public final String quizId;
    public final String courseId;
    public final boolean useNewEvent;

    public QuizResultCallback(QuizHelper.EarnedCoinResponse res,String quizId,String courseId,boolean useNewEvents) {
        response = res;
        this.quizId = quizId;
        this.courseId = courseId;
        this.useNewEvent = useNewEvents;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        String topicId = quizId;
        String quizCourseId = courseId;
        // Both branches mark the state synced, so a null or failed response still clears it; only
        // the published Pair differs. With the old event, success sends (true, true) and failure
        // sends (true, false); with the new event, both send (false, false).
        if (response != null && response.isSuccess()) {
            ContentDatabase.instance.markTestStateSynced(topicId, quizCourseId);
            if (!useNewEvent) {
                AppController.getInstance().getSessionManager().publish(new Pair(true, true), "quiz_result_submitted_from_app");
            }else{
                AppController.getInstance().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app_new");
            }
        } else {
            ContentDatabase.instance.markTestStateSynced(topicId, quizCourseId);
            if (!useNewEvent){
                AppController.getInstance().getSessionManager().publish(new Pair(true, false), "quiz_result_submitted_from_app");

            }else{
                AppController.getInstance().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app_new");
            }
        }

        // Emits true regardless of the response, so callers learn the outcome only through the
        // published event.
        emitter.onSuccess(true);
    }

}
