/*
 * Holds the state shared with CountdownTimerTicker: the label to update, the listener to notify,
 * the running flag and secondsLeft. restartTimer replaces any running ticker with a new one sized
 * to the current secondsLeft and starts it. stopTimer cancels the ticker, clears running and, when
 * asked, opens the analysis screen. Both this class and the ticker cast the listener to
 * StorefrontQuestionsContainerFragment, so it has to be one.
 */
package app.content.util;

import android.view.View;
import android.widget.TextView;

import com.caldanix.android.testseries.widgets.CPTextView;
import app.testanalysis.StorefrontQuestionsContainerFragment;

/**
 *  Resend timer controller implementation.
 *
 */
public final class ResendTimerController implements View.OnClickListener {

    public interface TimerListener {
    }

    public final TextView label;
    /**
     * Declared as TimerListener, which has no methods, and used only through the cast.
     */
    public final TimerListener listener;

    /**
     * Null until restartTimer first runs, so startTimer does nothing before then.
     */
    public CountdownTimerTicker timer;
    public boolean running;
    /**
     * Counted down by the ticker and not reset by this class, so a restart resumes from whatever
     * time is left.
     */
    public int secondsLeft;

    // ==========================================================================================
    // CONSTRUCTOR
    // ==========================================================================================

    public ResendTimerController(CPTextView label,
                            TimerListener timerListener, int secondsLeft) {
        this.label = label;
        this.listener = timerListener;
        this.secondsLeft = secondsLeft;
    }

    // ==========================================================================================
    // TIMER CONTROL
    // ==========================================================================================

    /**
     * Stop timer.
     */
    public final void stopTimer(boolean isAccuracyAnalysisShown) {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        if (isAccuracyAnalysisShown) {
            ((StorefrontQuestionsContainerFragment) listener).openAnalysis();
        }
    }

    /**
     * Starts the timer if one was created.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.start();
            // Set only when a timer exists, so running stays false if startTimer is called before
            // restartTimer.
            running = true;
        }
    }

    /**
     * Restart timer with the remaining seconds.
     */
    public final void restartTimer() {
        if (running) {
            // The old ticker is cancelled first; otherwise both would decrement the shared
            // secondsLeft every second.
            stopTimer(false);
        }
        // Example: secondsLeft 90 gives a 90000 ms timer, about 90 one-second ticks.
        timer = new CountdownTimerTicker(this, secondsLeft * 1000);
        startTimer();
    }

    // ==========================================================================================
    // CLICK LISTENER
    // ==========================================================================================

    @Override
    public final void onClick(View view) {
    }

}
