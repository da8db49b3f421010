/*
 * Saves the server's submitted user choices for a quiz into ContentDatabase and announces the
 * result. A successful response is rebuilt into UserChoiceData, stored as submitted with candidate
 * totals, per-question data and the server's update time, and published with flags (true, true) on
 * "quiz_user_choice_downloaded". A failed response or stream error publishes null with (false,
 * true) on "quiz_user_choice_updated", a different topic from the success one.
 */
package com.caldanix.android.testseries.helpers;

import io.reactivex.rxjava3.observers.DisposableObserver;
import android.util.Pair;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.QuizSubmittedData;
import com.caldanix.android.testseries.models.UserChoiceData;

import testseries.db.ContentDatabase;
import app.analytics.AnalyticsTracker;
import app.content.util.TestProgressCalculator;

/**
 * Subscriber for UserChoice Api. Updates data to ContentDatabase
 */
public final class UserChoiceDownloadSubscriber extends DisposableObserver<QuizHelper.SubmittedChoiceResponse> {
    public final String childId;
    public final String mappingId, packageId;

    public UserChoiceDownloadSubscriber(String childId, String mappingId, String packageId) {
        super();
        this.childId = childId;
        this.mappingId = mappingId;
        this.packageId = packageId;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(QuizHelper.SubmittedChoiceResponse result) {
        // A failed response is routed through onError, so both kinds of failure publish the same
        // event.
        if (result.isSuccess()) {
            AnalyticsTracker.INSTANCE.getClass();
            UserChoiceData userChoiceData = TestProgressCalculator.loadUserChoiceData(childId, mappingId, packageId,  result.data.getChoiceArrayList());
            AnalyticsTracker.INSTANCE.getClass();

            ContentDatabase.instance.saveTestState(packageId, mappingId, userChoiceData, true, new QuizSubmittedData(result.data.getTotalCandidates(), result.data.getQuestionData()), result.data.getUpdateAt());
            AppController.getInstance().getSessionManager().publish(new Pair<>(userChoiceData, new Pair<>(true, true)), "quiz_user_choice_downloaded");
            // Disposing after the single result stops any further events from this subscription.
            dispose();
        } else {
            onError(new Exception());
        }
    }

    @Override
    public final void onError(Throwable e) {
        AnalyticsTracker.INSTANCE.getClass();
        AppController.getInstance().getSessionManager().publish(new Pair<>(null, new Pair<>(false, true)), "quiz_user_choice_updated");
        dispose();
    }
}
