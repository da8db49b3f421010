/*
 * When a refresh is requested, logs the request and posts a GroupedRunnable for the fragment to
 * the main handler, so the follow-up work runs on the main thread.
 */
package app.cards2

import logging.AppLogger
import refresh.RefreshCallback
import runnables.GroupedRunnable
import threads.Handlers

class RefreshListener(val fragment: CategoryFragment) : RefreshCallback {

    override fun onRefresh() {
        val sdkInstance = fragment.sdkInstance
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "${CategoryFragment.logTagOf(fragment)} initViews() : Refresh Requested"
        }, 7)
        Handlers.mainHandler.post(GroupedRunnable(fragment, 6))
    }
}
