/*
 * Routes SeekBar callbacks to three functions: each progress change forwards the new value, touch
 * start runs a no-argument action, and touch release passes the bar's final progress as a Long.
 */
package app.chat.ui;

import android.widget.SeekBar;

import app.dispatch4.ResumePlaybackAction;
import app.dispatch4.SeekBarProgressHandler;
import app.dispatch4.SeekRequestHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1<Integer, Unit> onProgress;
    public final Function0<Unit> onStartTouch;
    public final Function1<Long, Unit> onStopTouch;

    public SeekBarListener(ResumePlaybackAction resumePlaybackAction, SeekBarProgressHandler seekBarProgressHandler, SeekRequestHandler seekRequestHandler) {
        // Argument order is the start-touch action, then the progress handler, then the stop-touch
        // handler.
        this.onStartTouch = resumePlaybackAction;
        this.onProgress = seekBarProgressHandler;
        this.onStopTouch = seekRequestHandler;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forwarded whether or not the user made the change, so programmatic setProgress calls
        // also reach the handler.
        this.onProgress.invoke(Integer.valueOf(progress));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.onStartTouch.invoke();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long j;
        Function1<Long, Unit> function1 = this.onStopTouch;
        // A null SeekBar gives 0, so the stop handler always receives a value.
        if (seekBar != null) {
            j = seekBar.getProgress();
        } else {
            j = 0;
        }
        function1.invoke(Long.valueOf(j));
    }
}
