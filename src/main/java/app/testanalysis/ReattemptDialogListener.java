/*
 * Handles the positive choice of a reattempt dialog for the overview fragment. The Update And
 * Reattempt action, compared ignoring case, needs a connection: it starts a download of the quiz
 * content, marks the package's zip as updated in the database, sends quiz metadata and restarts
 * the quiz. Offline it only shows a toast. Any other action restarts the quiz directly.
 */
package app.testanalysis;

import android.content.DialogInterface;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;
import app.content.util.DownloadType;
import app.content.util.ViewUtils;
import app.utils.AppUtils;
import app.download4.TestSeriesDownloadManager;
import com.caldanix.android.R;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import testseries.db.ContentDatabase;

public final class ReattemptDialogListener implements DialogInterface.OnClickListener {

    public final TestAnalysisOverviewFragment owner;

    public final String reattemptAction;

    public ReattemptDialogListener(TestAnalysisOverviewFragment owner, String reattemptAction) {
        this.owner = owner;
        this.reattemptAction = reattemptAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The action text is fixed when the listener is built, so each instance always follows the
        // same branch.
        if (reattemptAction.equalsIgnoreCase("Update And Reattempt")) {
            int defaultIndex = TestAnalysisOverviewFragment.defaultIndex;
            if (ViewUtils.isConnected(this.owner.activity)) {
                TestSeriesDownloadManager downloadManager = TestSeriesDownloadManager.getInstance();
                DownloadType downloadType = DownloadType.TEST_SERIES;
                downloadManager.startDownload(this.owner.quizData.getMappingId(),
                        this.owner.quizData.getContentLink(),
                        this.owner.quizData.getTitle());
                String mappingId = this.owner.quizData.getMappingId();
                this.owner.quizData.getZipUpdatedAt();
                ContentDatabase.instance.markZipUpdated(mappingId,
                        this.owner.quizData.getPackageId());
                StorefrontQuizData quizData = this.owner.quizData;
                com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
                try {
                    jsonObject.addProperty("mappingId", quizData.getMappingId());
                    jsonObject.addProperty("courseId", quizData.getPackageId());
                    // reattempt is 1 when the quiz has been attempted at least once. For example,
                    // an attemptCount of 2 gives 1 and an attemptCount of 0 gives 0.
                    jsonObject.addProperty("reattempt", quizData.getAttemptCount() > 0 ? 1 : 0);
                    AnalyticsTracker.INSTANCE.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Metadata is sent even if building the JSON threw, in which case it carries only
                // the properties added before the failure.
                QuizHelper.sendQuizMetadata(jsonObject);
                this.owner.restartQuiz();
                return;
            }

            String msg = owner.getString(R.string.internet_is_not_connected);
            // Offline, nothing is downloaded and the quiz is not restarted.
            AppUtils.showToast(owner.activity, msg, Toast.LENGTH_SHORT);
        } else {
            int defaultIndex = TestAnalysisOverviewFragment.defaultIndex;
            this.owner.restartQuiz();
        }
    }
}
