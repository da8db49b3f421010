package app.chat.ui

internal class RepeatingTask : Runnable {

    /** Executes the repeating action and reschedules itself at the current interval. */
    override fun run() {
        val interval = RepeatTimer.intervalMillis
        val action = RepeatTimer.onRepeat
        val timerHandler = RepeatTimer.handler
        val timerTask = RepeatTimer.task

        // Removes any pending post so only one run stays queued.
        timerHandler.removeCallbacks(timerTask)
        action()

        // Restores the values read before action ran, discarding changes action made to them.
        RepeatTimer.intervalMillis = interval
        RepeatTimer.onRepeat = action
        timerHandler.postDelayed(timerTask, interval)
    }
}
