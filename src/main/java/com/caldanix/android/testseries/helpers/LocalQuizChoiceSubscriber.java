/*
 * Reconciles a quiz's user choices fetched from the server with the test state saved on the
 * device. On a successful response it compares timestamps: when the local row's "_updatedAt" is at
 * least the server's update time, the local state is kept and only the success flags are
 * published. Otherwise the server choices are rebuilt into UserChoiceData, saved as unsubmitted
 * with the server timestamp, and published. Every outcome is reported on
 * "quiz_user_choice_updated", with a null payload and flags (false, false) on failure.
 */
package com.caldanix.android.testseries.helpers;

import io.reactivex.rxjava3.observers.DisposableObserver;
import android.database.Cursor;
import android.util.Pair;

import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;

import testseries.db.ContentDatabase;
import app.analytics.AnalyticsTracker;
import app.content.util.TestProgressCalculator;
import app.content.util.ViewUtils;

public final class LocalQuizChoiceSubscriber extends DisposableObserver<QuizHelper.StorefrontUserChoiceResponse> {

    /**
     * Supplies the child, mapping and package ids used for the lookup, the rebuild and the save.
     */
    public final StorefrontQuizData quizData;

    public LocalQuizChoiceSubscriber(StorefrontQuizData quizData) {
        super();
        this.quizData = quizData;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(QuizHelper.StorefrontUserChoiceResponse result) {
        // A response that reports failure is passed to onError instead of being handled here.
        if (result.isSuccess()) {

            Cursor cursor = ContentDatabase.instance.queryTestState(quizData.getMappingId(),quizData.getPackageId());
            // getCount guards an empty result before moveToFirst; with no local row the server
            // data is always rebuilt and saved.
            if (cursor.getCount()>0 && cursor.moveToFirst()) {
                // The locally stored state is at least as new as the server's one
                if(cursor.getLong(cursor.getColumnIndex("_updatedAt"))>=result.data.getUpdateAt()){
                    // Example: a local time of 1700 against a server time of 1650 keeps the local
                    // state. The cursor is closed here because the early return skips the shared
                    // close below.
                    AppController.getInstance().getSessionManager().publish(new Pair<>(null, new Pair<>(true, false)), "quiz_user_choice_updated");
                    ViewUtils.closeQuietly(cursor);
                    return;
                }
            }
            ViewUtils.closeQuietly(cursor);
            AnalyticsTracker.INSTANCE.getClass();
            UserChoiceData userChoiceData = TestProgressCalculator.loadUserChoiceData(quizData.getChildId(),quizData.getMappingId(), quizData.getPackageId(), result.data.getChoiceArrayList());
            AnalyticsTracker.INSTANCE.getClass();

            // Saved with the submitted flag false and the server's update time, so the next fetch
            // compares against that time.
            ContentDatabase.instance.saveTestState(quizData.getPackageId(), quizData.getMappingId(), userChoiceData, false, null, result.data.getUpdateAt());
            AppController.getInstance().getSessionManager().publish(new Pair<>(userChoiceData, new Pair<>(true, false)), "quiz_user_choice_updated");
            dispose();
        } else {
            onError(new Exception());
        }
    }

    @Override
    public final void onError(Throwable e) {
        AnalyticsTracker.INSTANCE.getClass();
        // The failure is posted through the app handler, not directly, with null data and the
        // flags (false, false).
        AppController.getInstance().handler.post(() -> AppController.getInstance().getSessionManager().publish(new Pair<>(null, new Pair<>(false, false)), "quiz_user_choice_updated"));
        // Disposing after reporting stops any further events from this subscription.
        dispose();

    }


}
