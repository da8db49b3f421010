/*
 * Counts down the given number of milliseconds and, when the time runs out, passes this timer to
 * the stored callback; the ticks along the way do nothing.
 */
package app.chat.ui;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackCountDownTimer extends CountDownTimer {
    public final Function1<CountDownTimer, Unit> onFinished;

    public CallbackCountDownTimer(long j, Function1<CountDownTimer, Unit> function1) {
        // Ticks arrive every second, but onTick is empty, so only the finish has an effect.
        super(j, 1000L);
        this.onFinished = function1;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.onFinished.invoke(this);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }
}
