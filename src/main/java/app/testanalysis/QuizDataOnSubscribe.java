package app.testanalysis;

import com.caldanix.android.testseries.models.StorefrontQuizData;

import testseries.db.ContentDatabase;

public final class QuizDataOnSubscribe implements ed0.g_2<StorefrontQuizData> {
    public final TestAnalysisOverviewFragment fragment;

    public QuizDataOnSubscribe(TestAnalysisOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(md0.b_2.a_2 emitter) throws Exception {
        // Looks up the stored quiz by quiz, mapping and package id together.
        StorefrontQuizData qD = ContentDatabase.instance.findQuizData(this.fragment.quizId, this.fragment.mappingId, this.fragment.packageId);
        // Only a found row is handed to the emitter; a missing one is skipped rather than passed
        // on as null.
        if (qD != null) {
            emitter.d(qD);
        }
        if (!emitter.a()) {
            emitter.b();
        }
    }
}
