/*
 * Android CountDownTimer that ticks once a second and drives a ResendTimerController. On each tick
 * it decrements the controller's secondsLeft and shows it on the controller's label. When the
 * count reaches zero or the timer finishes, it clears running and tells the listener, cast to
 * StorefrontQuestionsContainerFragment, that the section time ended. Once running has been cleared
 * elsewhere, the next tick cancels the timer.
 */
package app.content.util;

import android.os.CountDownTimer;

import app.util.compat.ViewFinder;
import app.testanalysis.StorefrontQuestionsContainerFragment;

/**
 * Timer runner implementation of countdown timer.
 *
 */
public final class CountdownTimerTicker extends CountDownTimer {

    public final ResendTimerController holder;

    // ==========================================================================================
    // CONSTRUCTOR
    // ==========================================================================================

    public CountdownTimerTicker(ResendTimerController holder, long millis) {
        // The interval is 1000 ms. The display comes from the controller's own secondsLeft,
        // decremented once per tick, not from the millis until finished passed to onTick.
        super(millis, 1000L);
        this.holder = holder;
    }

    // ==========================================================================================
    // ABSTRACT METHOD
    // ==========================================================================================

    @Override
    public final void onFinish() {
        // The running check stops onSectionTimeEnded from firing a second time when onTick has
        // already reached zero and cleared running.
        if (holder.running) {
            holder.running = false;
            holder.secondsLeft = 0;
            if (holder.label != null) {
                holder.label.setText(ViewFinder.formatDuration(holder.secondsLeft));
            }
            ((StorefrontQuestionsContainerFragment) holder.listener).onSectionTimeEnded();
        }
    }

    @Override
    public final void onTick(long l) {
        if (holder.running) {
            // Example: with secondsLeft 2, one tick shows 1; the next tick gives 0, takes the else
            // branch, ends the section and cancels.
            holder.secondsLeft--;
            if (holder.secondsLeft > 0) {
                if (holder.label != null) {
                    holder.label.setText(ViewFinder.formatDuration(holder.secondsLeft));
                }
            } else {
                holder.running = false;

                holder.secondsLeft = 0;
                if (holder.label != null) {
                    holder.label.setText(ViewFinder.formatDuration(holder.secondsLeft));
                }
                ((StorefrontQuestionsContainerFragment) holder.listener).onSectionTimeEnded();
                cancel();
            }
        } else {
            // The controller was stopped through stopTimer, so the timer cancels itself without
            // touching the label.
            cancel();
        }
    }

}
