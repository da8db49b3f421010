package app.testanalysis;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.NoSuchElementException;

import com.caldanix.android.testseries.models.StorefrontQuizData;

import testseries.db.ContentDatabase;

public final class QuizDataOnSubscribe implements ObservableOnSubscribe<StorefrontQuizData> {
    public final TestAnalysisOverviewFragment fragment;

    public QuizDataOnSubscribe(TestAnalysisOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<StorefrontQuizData> emitter) throws Exception {
        // Looks up the stored quiz by quiz, mapping and package id together.
        StorefrontQuizData qD = ContentDatabase.instance.findQuizData(this.fragment.quizId, this.fragment.mappingId, this.fragment.packageId);
        // Only a found row is handed to the emitter; a missing one is reported as an error rather
        // than passed on as null.
        if (qD != null) {
            emitter.onNext(qD);
        } else {
            emitter.tryOnError(new NoSuchElementException("No stored quiz data found"));
            return;
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
