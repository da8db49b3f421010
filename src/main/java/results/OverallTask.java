/*
 * Runs as an RxJava source: on subscribe it reads the owner fragment's mapping and package ids,
 * picks the table, writes the rank and candidate total onto the row matching both ids when an
 * Overall was given, then completes without emitting a value.
 */
package results;

import android.content.ContentValues;

import com.caldanix.android.testseries.models.view_result.Overall;

import app.testanalysis.TestAnalysisOverviewFragment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import quiz.QuizPrefs;
import testseries.db.ContentDatabase;

/**
 * Stores an attempt's overall rank and candidate count on its quiz row, in the free or the paid
 * table as its package is.
 */
public final class OverallTask implements ObservableOnSubscribe<Boolean> {
    public final TestAnalysisOverviewFragment owner;

    public final Overall overall;

    public OverallTask(TestAnalysisOverviewFragment owner, Overall overall) {
        this.owner = owner;
        this.overall = overall;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        String mappingId = this.owner.quizData.getMappingId();
        String packageId = this.owner.quizData.getPackageId();
        // The free package id is compared ignoring case; any other package id, null included,
        // selects the paid table.
        String table = QuizPrefs.freePackageId.equalsIgnoreCase(packageId) ? "t_p_child_free" : "t_p_child_paid";
        // A null overall skips the write, but the emitter still completes.
        if (this.overall != null) {
            ContentValues values = new ContentValues();
            values.put("rank", this.overall.getOverallRank());
            values.put("rankTotalUser", this.overall.getTotalCandidates());
            ContentDatabase.instance.database.update(table, values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
        }
        // Completion is the only signal sent, whether or not a row was written.
        emitter.onComplete();
    }
}
