package app.imageload

import android.os.Looper
import android.view.View
import androidx.lifecycle.f0_2
import fe0.j2_2
import fe0.p0_2

internal class ViewTargetRequestManager(
    val view: View
) : View.OnAttachStateChangeListener {

    var request: ViewDeferred? = null
    var job: j2_2? = null
    var delegate: RequestDelegate? = null
    var isRestart: Boolean = false

    /** Reuse the current request when restarting on the main thread, else start a new request. */
    @Synchronized
    fun startRequest(deferred: p0_2): ViewDeferred {
        val oldRequest = request
        // Reuse needs an existing request, the main thread and a pending restart; isRestart is
        // cleared so only the first call after a reattach reuses.
        if (oldRequest != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
                isRestart = false
                // Update the current request with the new Deferred.
                oldRequest.deferred = deferred
                return oldRequest
            } else {
                // Cancel the old request if we can't reuse it.
                job?.q(null)
            }

        // job is dropped on the new-request path; the new ViewDeferred replaces request.
        job = null
        // Create a new request.
        val newRequest = ViewDeferred(view, deferred)
        request = newRequest
        return newRequest
    }

    override fun onViewAttachedToWindow(view: View) {
        // Restart the request when the view is attached again.
        val currentDelegate = delegate ?: return

        // Set before enqueueing so a main-thread startRequest after this reuses the current
        // request.
        isRestart = true
        currentDelegate.imageLoader.enqueue(currentDelegate.request)
    }

    /**
     * Unlike DetachCleanupJob, delegate is kept so a later attach can restart it.
     */
    override fun onViewDetachedFromWindow(view: View) {
        delegate?.run {
            job.q(null)
            if (target is f0_2) lifecycle.c(target as f0_2)
            lifecycle.c(this)
        }
    }
}
