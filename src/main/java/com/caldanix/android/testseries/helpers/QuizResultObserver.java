/*
 * Handles the response to a quiz result submission. On success it hands the response to a
 * QuizResultCallback, which runs on the RxJava io scheduler. On error it publishes a (false,
 * false) Pair on the event matching useNewEvent. The only constructor sets useNewEvent to false,
 * so the old event name is the one used here.
 */
package com.caldanix.android.testseries.helpers;

import android.util.Pair;

import com.caldanix.android.testseries.models.EarnedCoinInfo;

import com.caldanix.android.app.AppController;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import observers.ApiSubscriber;

public final class QuizResultObserver extends ApiSubscriber {
    public final String topicId;
    public final String quizId;
    public final boolean useNewEvent;

    public QuizResultObserver(String mTopicId,String mQuizId) {
        super();
        this.quizId = mQuizId;
        this.topicId = mTopicId;
        useNewEvent = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object apiResponse) {
        // The cast lets null through; a null response skips the coin block and reaches the
        // callback, which treats it as a failure.
        QuizHelper.EarnedCoinResponse response = ((QuizHelper.EarnedCoinResponse) apiResponse);
        if (response != null && response.coinInfo != null) {
            final EarnedCoinInfo info = response.coinInfo;
            if (info.getFirstQuizCoin() > 0) {
                float firstQuizCoin = info.getFirstQuizCoin();
            }
            if(info.getCoins()>0){
                float coins = info.getCoins();
            }
        }


        // The argument order matters: quizId fills the callback's quizId and topicId fills its
        // courseId, so the state is marked synced as (quizId, topicId).
        QuizResultCallback quizResultCallback = new QuizResultCallback(response,quizId,topicId,useNewEvent);
        SingleOnSubscribe<Boolean> quizCallback = quizResultCallback;
        Single<Boolean> task = Single.create(quizCallback);
        // Subscribing on the io scheduler moves the database write and the publish off the calling
        // thread.
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The task's result and errors are dropped. Only its side effects matter.
        task.subscribeOn(scheduler).subscribe(done -> { }, error -> { });
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the success path, an error marks nothing as synced; it only publishes.
        if (!useNewEvent){
            AppController.getInstance().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app");

        }else{
            AppController.getInstance().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app_new");
        }

    }

}
