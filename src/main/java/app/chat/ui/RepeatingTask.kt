package app.chat.ui

internal class RepeatingTask : Runnable {

    /** Executes the repeating action and reschedules itself at the current interval. */
    override fun run() {
        val action = RepeatTimer.onRepeat
        val timerHandler = RepeatTimer.handler
        val timerTask = RepeatTimer.task

        // Removes any pending post so only one run stays queued.
        timerHandler.removeCallbacks(timerTask)
        action()

        // Reads the timer after action ran, so an interval or action it set takes effect, and an
        // action it reset to EmptyAction stops the timer instead of being posted again.
        if (RepeatTimer.onRepeat !== RepeatTimer.EmptyAction) {
            timerHandler.postDelayed(timerTask, RepeatTimer.intervalMillis)
        }
    }
}
