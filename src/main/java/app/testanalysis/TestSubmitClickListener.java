/*
 * Dialog click handler for submitting a test. It pauses the container's timer, then reports a
 * submit_test event with the container's package, mapping and source details. If building or
 * sending the event throws, those details go to the crash logger instead, and the timer stays
 * paused either way.
 */
package app.testanalysis;

import android.content.DialogInterface;

import app.analytics.AnalyticsTracker;
import logging.CrashLogger;
import com.caldanix.android.models.moEngage.MoEngageEvent;

public final class TestSubmitClickListener implements DialogInterface.OnClickListener {
    public final StorefrontQuestionsContainerFragment fragment;

    public TestSubmitClickListener(StorefrontQuestionsContainerFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StorefrontQuestionsContainerFragment fragment = this.fragment;
        fragment.timer.setPaused(true);
        try {

            // Fixed mock tests are reported with the quiz type fmt in place of their own quiz
            // type.
            MoEngageEvent.TestStarted moEngageStartedEvent = new MoEngageEvent.TestStarted("submit_test", fragment.packageName, fragment.mappingId,
                    fragment.packageId, fragment.sourceScreen, "submit", fragment.isFixedMock ? "fmt" : fragment.quizType);
            AnalyticsTracker.trackMoEngageEvent(moEngageStartedEvent);

        } catch (Exception e) {

            String quizPause = "screenName  StorefrontQuestionsContainerFragment" + "testPause paused" + "packageName " + fragment.packageName
                    + "mappingId " + fragment.mappingId + "packageId " + fragment.packageId + "sourceScreen " + fragment.sourceScreen
                    + "testPause pause_test" + "quizType " + fragment.quizType;
            CrashLogger.getInstance().logError("quiz_started", quizPause, e);
        }
    }
}
