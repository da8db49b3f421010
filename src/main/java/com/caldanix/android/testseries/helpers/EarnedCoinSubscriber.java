package com.caldanix.android.testseries.helpers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import android.util.Pair;

import com.caldanix.android.testseries.models.EarnedCoinInfo;

import com.caldanix.android.app.AppController;

import java.util.Objects;

/**
 * Subscriber for the quiz result submission. Marks the local test state as synced in the background.
 */
 public final class EarnedCoinSubscriber extends DisposableObserver<QuizHelper.EarnedCoinResponse> {
    public final String courseId, mappingId;
    public final boolean newEventFlag;
    /**
     * newEventFlag is always false from this constructor, so results go to
     * "quiz_result_submitted_from_app".
     */
    public EarnedCoinSubscriber(String courseId, String mappingId) {
        super();
        this.courseId = courseId;
        this.mappingId = mappingId;
        this.newEventFlag=false;
    }



    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(QuizHelper.EarnedCoinResponse result) {
        if(result!=null){
            EarnedCoinInfo earnedCoinInfo=result.coinInfo;
            if(earnedCoinInfo!=null){
                if(earnedCoinInfo.getFirstQuizCoin()>0)
                    earnedCoinInfo.getFirstQuizCoin();
                if(earnedCoinInfo.getCoins()>0)
                    earnedCoinInfo.getCoins();
            }
        }
        // Marking the state synced and posting events run in ResultSubmitAction on the io
        // scheduler. This is the same scheduler the request chains pass to e(...).
        ResultSubmitAction action=new ResultSubmitAction( result, mappingId, courseId,newEventFlag);
        Single<Boolean> source = Single.create(action);

        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        source.subscribeOn(scheduler).subscribe();
    }

    /**
     * A transport error marks nothing as synced. Listeners get (false, false).
     */
    @Override
    public final void onError(Throwable e) {
        if(!newEventFlag)
        AppController.getInstance().getSessionManager().publish(new Pair<>(false, false), "quiz_result_submitted_from_app");
        else
            AppController.getInstance().getSessionManager().publish(new Pair<>(false, false), "quiz_result_submitted_from_app_new");
    }
}
