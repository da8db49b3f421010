/*
 * Runs one of several unrelated jobs picked by kind, first casting the untyped target to the type
 * that job needs, so a mismatched pair throws ClassCastException. Kinds 2 to 6 cover a player
 * control view, Firebase messaging proxy setup, app start tracing, listener notification and an
 * inbox load; any other kind reports an analytics flag to a callback holder.
 */
package pellanor

import analytics.AnalyticsHelper
import android.os.RemoteException
import android.util.Log
import app.db.sqlite.VersionHolder
import app.inbox.InboxLoadCallback
import async.AsyncTask2
import async.mainthread.MainThreadScheduler
import async.schedulers.SchedulerFactory
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.caldanix.android.activities.ui.inbox.moeInboxActivity.InboxActivity
import com.caldanix.android.activities.ui.inbox.moeInboxActivity.InboxMessageLoader
import config.ConfigOverrides
import listeners.ListenerNotifier
import messaging.proxy.ProxyInitializer
import messaging.proxy.ProxyPreferences
import perf.ResourceKey
import taskcallbacks.CallbackHolder

/**
 * Nothing checks at construction that target has the type kind expects.
 */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            1 -> {
                target as VersionHolder
                try {
                } catch (exception: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", exception)
                }
            }
            2 -> {
                target as PlayerControlView
                target.j()
            }
            3 -> {
                target as FirebaseMessaging
                val context = target.c
                ProxyInitializer.initialize(context)
                ProxyPreferences.setRetention(context, target.d, target.l())
                // The l() value just stored as the retention setting also decides whether i()
                // runs.
                if (target.l()) {
                    target.i()
                }
            }
            4 -> {
                target as AppStartTrace
                // A null Y acts as a once-only guard, so the start trace is recorded on the first
                // run only.
                if (target.Y == null) {
                    target.Y = ResourceKey()
                    val appStartMicros = target.c().micros
                    val traceMetricBuilder = target.i
                    traceMetricBuilder.setStartMicros(appStartMicros)
                    // Duration spans from the app start timestamp to the ResourceKey created just
                    // above.
                    traceMetricBuilder.setDurationMicros(target.c().durationTo(target.Y))
                    target.f(traceMetricBuilder)
                }
            }
            5 -> {
                target as ListenerNotifier
                for (listener in target.owner.listeners) {
                    listener.onChanged(target.owner.instance)
                }
            }
            6 -> {
                target as InboxActivity
                val inboxLoader = InboxMessageLoader(target)
                // Loading runs on the background scheduler and InboxLoadCallback receives the
                // result on the main thread.
                AsyncTask2(inboxLoader)
                    .subscribeOn(SchedulerFactory.background)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(InboxLoadCallback(target))
            }
            else -> {
                target as CallbackHolder
                try {
                    val overrideValue = ConfigOverrides.getInstance().overrideValue
                    // An explicit override wins over the helper's own setting
                    target.onResult(overrideValue ?: AnalyticsHelper.getInstance().isEnabled())
                } catch (exception: Exception) {
                    // Failures in the override lookup or the analytics helper reach onError
                    // instead of onResult.
                    target.onError(exception)
                }
            }
        }
    }
}
