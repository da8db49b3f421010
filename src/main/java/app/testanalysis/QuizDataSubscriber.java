/*
 * Receives the stored quiz data loaded for the overview fragment. It puts the data in the
 * fragment's quizData and calls loadQuizData, or it finishes the host activity when the value is
 * null or loading fails. Each callback first checks that the fragment is still valid and added, so
 * results that arrive after teardown are dropped.
 */
package app.testanalysis;

import io.reactivex.rxjava3.observers.DisposableObserver;
import com.caldanix.android.testseries.models.StorefrontQuizData;

public final class QuizDataSubscriber extends DisposableObserver {
    public final TestAnalysisOverviewFragment fragment;

    public QuizDataSubscriber(TestAnalysisOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object value) {
        StorefrontQuizData qD = (StorefrontQuizData) value;
        TestAnalysisOverviewFragment quizData = this.fragment;
        if (quizData.isInvalid() || !quizData.isAdded())
            return;
        if (qD != null) {
            quizData.quizData = qD;
            quizData.loadQuizData();
        } else {
            quizData.activity.finish();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable t) {
        // No stored quiz closes the hosting activity instead of showing an empty screen.
        if (!fragment.isInvalid() && fragment.isAdded())
            fragment.activity.finish();
    }
}
