package com.caldanix.android.testseries.helpers;

import android.util.Pair;

import com.caldanix.android.testseries.models.EarnedCoinInfo;

import com.caldanix.android.app.AppController;

import java.util.Objects;

import observers.ApiSubscriber;

import scheduling.Scheduler;

import schedulers.SchedulerFactory;

import sources.ResultSource;

import subscribers.NoOpSubscriber;

import tasks.CreateTask;
import tasks.SubscribeOnTask;

/**
 * Receives the quiz submission reply and hands the local sync and event posting to
 * QuizResultCallback on a background scheduler.
 */
public final class QuizResultObserver extends ApiSubscriber {
    public final String topicId;
    public final String quizId;
    public final boolean useNewEvent;

    public QuizResultObserver(String mTopicId,String mQuizId) {
        super();
        this.quizId = mQuizId;
        this.topicId = mTopicId;
        // Always false here, so this observer only ever posts the old
        // "quiz_result_submitted_from_app" event.
        useNewEvent = false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object apiResponse) {
        // A null reply is passed on to the callback, which treats it as a failure. Any other type
        // throws ClassCastException.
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


        // Arguments follow the callback's (quizId, courseId) order, so topicId is passed as
        // courseId.
        QuizResultCallback quizResultCallback = new QuizResultCallback(response,quizId,topicId,useNewEvent);
        ResultSource<Boolean> quizCallback = quizResultCallback;
        CreateTask<Boolean> task = new CreateTask<Boolean>(quizCallback);
        Scheduler scheduler = SchedulerFactory.defaultScheduler;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The task's result is dropped by NoOpSubscriber. Only its side effects matter.
        new SubscribeOnTask<Boolean>(task, scheduler).subscribe(new NoOpSubscriber<Boolean>());
    }

    @Override
    public void onError(Throwable e) {
        // On error nothing is marked synced, and the event payload is always (false, false).
        if (!useNewEvent){
            AppController.getInstance2().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app");

        }else{
            AppController.getInstance2().getSessionManager().publish(new Pair(false, false), "quiz_result_submitted_from_app_new");
        }

    }

}
