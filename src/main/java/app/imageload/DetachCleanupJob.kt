/*
 * Calls q(null) on the delegate's job and removes an f0_2 target, then the delegate itself, via
 * lifecycle.c. It then clears manager.delegate.
 */
package app.imageload

import androidx.lifecycle.f0_2

internal class DetachCleanupJob(private val manager: ViewTargetRequestManager) {

    fun cleanup() {
        manager.delegate?.run {
            job.q(null)
            target?.let { if (it is f0_2) lifecycle.c(it) }
            lifecycle.c(this)
        }
        manager.delegate = null
    }
}
