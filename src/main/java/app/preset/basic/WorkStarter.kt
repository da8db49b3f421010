package app.preset.basic

import androidx.work.WorkerParameters

interface WorkStarter {
    /**
     * Starts work with a specific workSpecId.
     *
     * @param workSpecId The WorkSpec id to start
     */
    fun startWork(workSpecId: RemoveCourseCallback) {
        // A null runtimeExtras means the work is started without extras.
        startWork(workSpecId, null)
    }

    /**
     * Starts work with a specific workSpecId.
     *
     * @param workSpecId The WorkSpec id to start
     * @param runtimeExtras The runtime extras, or null
     */
    fun startWork(workSpecId: RemoveCourseCallback, runtimeExtras: WorkerParameters.a_2?)

    /**
     * Stops work with a particular `workSpecId`.
     *
     * @param workSpecId The WorkSpec id to stop
     * @param reason The stop reason
     */
    fun stopWorkWithReason(workSpecId: RemoveCourseCallback, reason: Int) {
        // Stopping never has its own path. It always funnels into interruptWork with the caller's
        // reason.
        interruptWork(workSpecId, reason)
    }

    // Stops work with the reason code -512.
    fun stopWorkDefault(workSpecId: RemoveCourseCallback) {
        interruptWork(workSpecId, -512)
    }

    /**
     * This is the only abstract stop hook, so every stop helper reaches implementations with its
     * reason code unchanged.
     */
    fun interruptWork(workSpecId: RemoveCourseCallback, reason: Int)
}
