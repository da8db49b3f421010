/*
 * Handles the user-choice response that QuizHelper.syncUserChoice requests. A successful response
 * is rebuilt into UserChoiceData, saved as submitted with candidate totals, per-question data and
 * the server's update time, then published with flags (true, true). A failed response or stream
 * error publishes null with (false, true). Both outcomes use "quiz_user_choice_updated", unlike
 * UserChoiceDownloadSubscriber, whose success goes to a separate topic.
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
public final class UserChoiceUpdateSubscriber extends DisposableObserver<QuizHelper.SubmittedChoiceResponse> {
    public final String childId;
    public final String mappingId, packageId;

    public UserChoiceUpdateSubscriber(String childId, String mappingId, String packageId) {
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
        if (result.isSuccess()) {
            AnalyticsTracker.INSTANCE.getClass();
            UserChoiceData userChoiceData = TestProgressCalculator.loadUserChoiceData(childId, mappingId, packageId,  result.data.getChoiceArrayList());
            AnalyticsTracker.INSTANCE.getClass();

            // Saved with the submitted flag true, unlike the false that LocalQuizChoiceSubscriber
            // uses for fetched choices.
            ContentDatabase.instance.saveTestState(packageId, mappingId, userChoiceData, true, new QuizSubmittedData(result.data.getTotalCandidates(), result.data.getQuestionData()), result.data.getUpdateAt());
            AppController.getInstance().getSessionManager().publish(new Pair<>(userChoiceData, new Pair<>(true, true)), "quiz_user_choice_updated");
            dispose();
        } else {
            // A failed response is routed through onError, so both kinds of failure publish one
            // and the same event.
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
