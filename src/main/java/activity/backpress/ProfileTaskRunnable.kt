/*
 * Dispatches one of several deferred tasks by taskId, casting target to the type each branch
 * expects. Branches run and clear a pending runnable, dismiss a fragment, run a locked context
 * initialization, start a sub-comment load for the current feed item, toggle the soft keyboard,
 * and, for every id above 8, stop all registered Trace and TraceHandle objects and report the
 * outcome through a CallbackHolder.
 */
package activity.backpress

import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.comment.LoadSubCommentsAction
import app.runtime.StateHolder
import app.init.ContextInitializer
import app.startup.InitEndMessage
import app.startup.InitStartMessage
import app.ui2.ClassExtendedFragment
import logging.AppLogger
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.Trace
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import coroutines.launch
import metrics.TraceHandle
import perf.TraceRegistry
import reports.Reporter
import reports.ReporterErrorMessage
import ui.constraint.ContextHolder
import tasks.CallbackHolder

/**
 * A target that does not match its taskId's expected type throws ClassCastException inside run.
 */
class ProfileTaskRunnable(
    val target: Any,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (this.taskId) {
            0 -> {
                val executor = target as ComponentActivity.f_2
                val runnable = executor.b
                // b is cleared only after run returns, so if the runnable throws, b stays set; a
                // null b does nothing.
                if (runnable != null) {
                    runnable.run()
                    executor.b = null
                }
            }
            1 -> Fragment.l0(target as Fragment)
            2 -> (target as ClassExtendedFragment).dismiss()
            3 -> (target as DashMediaSource).A(false)

            4 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.f.b()) {
                    messaging.m()
                }
            }

            5 -> {
                val reporter = target as Reporter
                try {
                    reporter.javaClass
                } catch (t: Throwable) {
                    reporter.instance.logger.log(
                        1, t,
                        message = ReporterErrorMessage(reporter)
                    )
                }
            }

            6 -> {
                val context = target as Context
                // Holding ContextInitializer.lock keeps concurrent runs from initializing at the
                // same time, and a true StateHolder.skipInit turns the whole block into a no-op.
                synchronized(ContextInitializer.lock) {
                    if (!StateHolder.skipInit) {
                        AppLogger.print(message = InitStartMessage)
                        ContextHolder.attach(context)
                        ContextInitializer.initialize(context)
                        AppLogger.print(message = InitEndMessage)
                    }
                }
            }
            7 -> {
                val bookmarkActivity = target as BookmarkActivity
                // feedItem!! throws if the view model has no feed item; a null referenceId is only
                // logged and no load starts.
                val currentFeedItem: FeedItemDto = bookmarkActivity.feedViewModel.feedItem!!
                if (currentFeedItem.referenceId == null) {
                    Log.d("FeedFragment", "feedItemDto.referenceId is null")
                    AppLogger.tag("FeedFragment")
                    AppLogger.log("FeedFragment referenceId is null ==  ${bookmarkActivity.feedViewModel.feedItem}")
                } else {
                    val model = bookmarkActivity.feedCommentViewModel
                    val referenceId = bookmarkActivity.feedViewModel.feedItem!!.referenceId
                    // The load is launched in the comment view model's viewModelScope, which is
                    // cancelled when that view model is cleared.
                    model.viewModelScope.launch(block = LoadSubCommentsAction(model, referenceId, null))
                }

            }

            8 -> {
                val onboardingFragment = target as OnboardingFragment

                // teMobile only supplies a context for looking up the input method service.
                onboardingFragment.binding.teMobile.let {
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        .run { (this as InputMethodManager).toggleSoftInput(2, 1) }
                }
            }

            else -> {

                val callbackHolder = target as CallbackHolder

                val traceRegistry: HashMap<Int, Trace> = TraceRegistry.traces

                try {
                    // If any Trace.stop throws, the map is not cleared, no handle is stopped, and
                    // fail is reported instead.
                    for (trace in traceRegistry.values) {
                        trace.stop()
                    }
                    traceRegistry.clear()
                } catch (e: Exception) {
                    callbackHolder.fail(e)
                    return
                }

                // Handles are reached only after every trace stopped and its map was cleared;
                // complete is called only when both maps were emptied.
                val handleRegistry: HashMap<Int, TraceHandle> = TraceRegistry.handles
                try {
                    for (handle in handleRegistry.values) {
                        handle.stop()
                    }
                    handleRegistry.clear()

                    callbackHolder.complete(null)
                } catch (e: Exception) {
                    callbackHolder.fail(e)
                }

                return

            }
        }
    }
}
