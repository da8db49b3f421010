/*
 * Reports a task's outcome to a method-call result. It replies true when task.o() holds. On a
 * resolvable failure with a non-null plugin activity, it launches a resolution and leaves the
 * reply pending. Otherwise it replies false.
 */
package app.valdavex

import android.content.IntentSender
import android.util.Log
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import fman.ge.smart_auth.SmartAuthPlugin
import ql.c_2
import ra0.k_2

class ResolutionTaskListener(
    private val result: k_2,
    private val plugin: SmartAuthPlugin,
) : c_2<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.o()) {
            result.success(true)
            return
        }

        val exception = task.j()
        // Status code 6 means the user has to resolve the request
        if (exception is ResolvableApiException && exception.a.a == 6) {
            plugin.activity?.let {
                try {
                    // Stored before launching, so a later activity-result handler such as
                    // NotifyResultCode can answer this same call.
                    plugin.pendingResult = result
                    exception.startResolutionForResult(it, 11102)
                    return
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("Pinput/ValdaVex", "Failed to send resolution.", e)
                }
            }
        }

        result.success(false)
    }
}
