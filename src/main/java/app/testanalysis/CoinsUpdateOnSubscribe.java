/*
 * Writes the coins earned in a quiz into the package's stored row, then completes without emitting
 * a value. The mapping and package ids come from the owning overview fragment's quizData, so that
 * field must be set before anyone subscribes.
 */
package app.testanalysis;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import android.content.ContentValues;

import app.analytics.AnalyticsTracker;
import quiz.QuizPrefs;
import com.caldanix.android.testseries.models.EarnedCoinInfo;
import testseries.db.ContentDatabase;

public final class CoinsUpdateOnSubscribe implements ObservableOnSubscribe<Boolean> {
    public final TestAnalysisOverviewFragment owner;

    public final EarnedCoinInfo earnedCoins;

    public CoinsUpdateOnSubscribe(TestAnalysisOverviewFragment owner, EarnedCoinInfo earnedCoins) {
        this.owner = owner;
        this.earnedCoins = earnedCoins;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        ContentDatabase db = ContentDatabase.instance;
        String mappingId = this.owner.quizData.getMappingId();
        String packageId = this.owner.quizData.getPackageId();
        // Free and paid packages are stored in separate tables.
        String table = QuizPrefs.freePackageId.equalsIgnoreCase(packageId) ? "t_p_child_free" : "t_p_child_paid";

        AnalyticsTracker.INSTANCE.getClass();
        ContentValues values = new ContentValues();
        // With no earned-coin info, values stays empty and the update is skipped rather than run
        // with nothing to set.
        if (this.earnedCoins != null) {
            values.put("coin", this.earnedCoins.getCoins());
            values.put("f_rank", this.earnedCoins.getFirstQuizCoin());
        }

        if (values.size() > 0) {
            // The row is matched on both the mapping id and the package id. If no row matches,
            // update changes nothing and the observable still completes.
            db.database.update(table, values, "m_id=? AND p_id =? ", new String[]{mappingId,
                    packageId});
        }

        emitter.onComplete();
    }
}
