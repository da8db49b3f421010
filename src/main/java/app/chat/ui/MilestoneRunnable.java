/*
 * Runs once a second on the main thread, adding to the elapsed-second counter in
 * PlaybackTimerState and passing each milestone, given in seconds, to the callback as whole
 * minutes. It reposts itself until the count reaches the last milestone, then resets the shared
 * counters and clears the handler's queue.
 */
package app.chat.ui;

import java.util.List;

import app.dispatch4.LatencyReporter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MilestoneRunnable implements Runnable {
    public final List<Integer> milestones;
    public final Function1<? super Integer, Unit> onMilestone;

    public MilestoneRunnable(List list, LatencyReporter latencyReporter) {
        this.milestones = list;
        this.onMilestone = latencyReporter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackTimerState.elapsedSeconds++;
        // Only the next unreached milestone is checked, and it must equal the count exactly; e.g.
        // with [60, 300], 1 is reported at second 60 and 5 at second 300.
        if (PlaybackTimerState.nextIndex < this.milestones.size() && PlaybackTimerState.elapsedSeconds == this.milestones.get(PlaybackTimerState.nextIndex).intValue()) {
            int intValue = this.milestones.get(PlaybackTimerState.nextIndex).intValue() / 60;
            System.out.println("Reached " + intValue + " minute(s)");
            Function1<? super Integer, Unit> function1 = this.onMilestone;
            if (function1 != null) {
                function1.invoke(Integer.valueOf(intValue));
            }
            PlaybackTimerState.nextIndex++;
        }
        // CollectionsKt.last throws on an empty list, so the milestone list must not be empty.
        if (PlaybackTimerState.elapsedSeconds < CollectionsKt.last(this.milestones).intValue()) {
            PlaybackTimerState.mainHandler.postDelayed(this, 1000L);
        } else {
            PlaybackTimerState.elapsedSeconds = 0L;
            PlaybackTimerState.nextIndex = 0;
            // Passing null clears every pending callback on the shared handler, not only this
            // runnable.
            PlaybackTimerState.mainHandler.removeCallbacksAndMessages(null);
            System.out.println((Object) "All milestones reached.");
        }
    }
}
