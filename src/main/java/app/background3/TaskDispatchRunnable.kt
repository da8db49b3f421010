/*
 * Runs one deferred action chosen by an integer kind, taking its inputs from two untyped slots,
 * holder and tag, which each branch casts to the types it needs. The branches share no state, and
 * a kind's values must match its casts or run() throws ClassCastException. Most branches forward
 * to a single call. A few carry logic: kind 6 handles push progress and timer-expiry actions, kind
 * 7 schedules or cancels a daily periodic worker depending on whether an account row exists, and
 * kind 9 tracks database transaction ids. Kind 11 and every unmatched kind settle a ResultSource
 * with a value or the thrown exception.
 */
package app.background3

import android.app.NotificationManager
import android.app.job.JobParameters
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log
import android.util.Pair
import androidx.fragment.app.strictmode.Violation
import androidx.window.layout.adapter.sidecar.b_2
import logging.AppLogger
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.u_2
import com.google.android.exoplayer2.source.i_2
import com.google.android.gms.internal.ads.gp2
import com.google.firebase.messaging.FirebaseMessaging
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.a_2
import com.caldanix.android.app.AppController
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.notification.LocalNotificationWorker
import push.notification.NotificationUtils
import notifications.RenderNotificationLog
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlin.text.isBlank
import app.testanalysis.SubmitQuizResultFragment
import download.DownloadContentHandler
import content.ContentEvent
import app.util5.CommonUtilsKt
import layout.LayoutInfo
import pushtimer.ActionStartLog
import pushtimer.NoActiveNotificationLog
import pushtimer.ProgressTagLog
import pushtimer.ProgressUpdateLog
import pushtimer.PushActionRequest
import pushtimer.PushTimerHelper
import pushtimer.TimerExpiryLog
import pushtimer.TimerRenderLog
import pushtimer.TimerTagLog
import work.PeriodicTaskRequest
import work.TaskLogger
import work.WorkScheduler
import workspec.TaskSpec
import dbqueue.DatabaseWorker
import operation.DbOperation
import dbresult.ResultOperation
import downloader.DownloadCallback
import async.ResultSource
import async.TaskWaiter
import crash.CrashReporter
import pushtoken.PushNotificationTask
import pushtoken.TokenResult
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

// Runs one of several unrelated deferred tasks, selected by kind.
class TaskDispatchRunnable(private val kind: Int, private val holder: Any?, private val tag: Any?) : Runnable {
    /**
     * Each call handles exactly one kind; any kind outside 0 through 11, including negatives,
     * falls to the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fragmentName = holder as String
                val violation = tag as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // The violation is logged first and then rethrown, so it propagates out of run()
                // to whatever executes this runnable instead of being swallowed.
                throw violation
            }
            1 -> { (holder as b_2.b_3).c.accept(tag as LayoutInfo) }
            2 -> { Stage.p(holder as Stage, tag as ParticipantInfo) }
            3 -> { (holder as JobInfoSchedulerService).jobFinished(tag as JobParameters, false) }
            4 -> {
                val listener = holder as u_2.a_2
                val pair = tag as Pair<*, *>
                // The pair's first element must be an Int and its second an i_2.b_2; both are
                // passed to g unchanged.
                listener.`this$0`.h.g(pair.first as Int, pair.second as i_2.b_2)
            }
            5 -> { (holder as DownloadContentHandler.Relay).target.handle(tag as ContentEvent) }
            6 -> {
                val sdkInstance = holder as SdkInstance
                val message = tag as PushActionRequest
                AppLogger.log(sdkInstance.logger, 0, null, null, ActionStartLog(message), 7)
                val action = message.action
                // Only two action strings are acted on; any other action is recorded by
                // ActionStartLog and then ignored.
                if (action == "action_progress_update") {
                    val bundle = message.context
                    val packet = message.extras
                    AppLogger.log(sdkInstance.logger, 0, null, null, ProgressUpdateLog(message), 7)
                    val campaignId = packet.getString("gcm_campaign_id")
                    val builder = PushActionRequest.loadPayload(bundle, sdkInstance, campaignId)
                    // When loadPayload returns null, nothing further happens for this action.
                    if (builder != null) {
                        val tag = NotificationUtils.getNotificationTag(packet)
                        AppLogger.log(sdkInstance.logger, 0, null, null, ProgressTagLog(message, tag), 7)
                        // A blank tag cannot identify a shown notification, so the update is
                        // dropped.
                        if (!tag.isBlank()) {
                            val manager = bundle.getSystemService("notification") as NotificationManager
                            val active = manager.activeNotifications
                            var match: StatusBarNotification? = null
                            // Scans the notifications currently shown for the first whose tag
                            // equals this one; if several match, only the first is kept, and the
                            // result only decides which path follows.
                            for (i in 0 until active.size) {
                                val notification = active[i]
                                if (notification.tag == tag) {
                                    match = notification
                                    break
                                }
                            }
                            // No notification with this tag is on screen, so timer state is reset
                            // through PushTimerHelper.reset instead of re-rendering.
                            if (match == null) {
                                AppLogger.log(sdkInstance.logger, 0, null, null, NoActiveNotificationLog(message, tag), 7)
                                PushTimerHelper.reset(bundle, packet, sdkInstance)
                            } else {
                                // Because a notification with this tag is already displayed, the
                                // payload is marked moe_re_notify before it is handed on.
                                builder.putBoolean("moe_re_notify", true)
                                // Lazy creation: the static a_2.b is read without a lock and then
                                // re-read inside a lock on the a_2 class, and an instance is
                                // created and stored only if it is still null there.
                                var pushHelper = a_2.b
                                if (pushHelper == null) {
                                    pushHelper = synchronized(a_2::class.java) {
                                        val current = a_2.b ?: a_2()
                                        a_2.b = current
                                        current
                                    }
                                }
                                pushHelper.d(bundle, builder)
                            }
                        }
                    }
                } else if (action == "action_timer_on_expiry") {
                    val bundle = message.context
                    val packet = message.extras
                    AppLogger.log(sdkInstance.logger, 0, null, null, TimerExpiryLog(message), 7)
                    val data = packet.getString("displayName")
                    // Expiry needs displayName; without it, nothing is reset or shown.
                    if (data != null) {
                        val campaignId = packet.getString("gcm_campaign_id")
                        val builder = PushActionRequest.loadPayload(bundle, sdkInstance, campaignId)
                        if (builder != null) {
                            // The reset happens before the tag check, so a payload with a blank
                            // tag still has its timer reset but is never shown.
                            PushTimerHelper.reset(bundle, packet, sdkInstance)
                            // Unlike the progress branch, this branch reads the tag from the
                            // loaded payload rather than from the incoming extras.
                            val tag = NotificationUtils.getNotificationTag(builder)
                            AppLogger.log(sdkInstance.logger, 0, null, null, TimerTagLog(message, tag, data), 7)
                            if (tag.isBlank()) {
                                return
                            }
                            AppLogger.log(sdkInstance.logger, 0, null, null, TimerRenderLog, 7)
                            // The existing notification is dismissed first only on API level 24
                            // exactly; other levels go straight to showing.
                            if (Build.VERSION.SDK_INT == 24) {
                                NotificationUtils.dismissNotification(bundle, tag)
                            }
                            // Template meta is stored as JSON built from displayName and two -1
                            // values before the notification is rendered.
                            builder.putString("moe_template_meta", CommonUtilsKt.toJson(gp2(data, -1, -1)))
                            // This uses the same lazy creation as the progress branch; here the
                            // instance is only passed to RenderNotificationLog.
                            var meta = a_2.b
                            if (meta == null) {
                                meta = synchronized(a_2::class.java) {
                                    val current = a_2.b ?: a_2()
                                    a_2.b = current
                                    current
                                }
                            }
                            AppLogger.log(sdkInstance.logger, 0, null, null, RenderNotificationLog(meta), 7)
                            NotificationUtils.showNotification(bundle, sdkInstance, builder, false)
                        }
                    }
                }
                return
            }
            7 -> {
                val appController = holder as AppController
                val account = tag as WorkScheduler
                val db = AppDatabase.getInstance(appController)
                // An account row decides the outcome: if one is present the daily worker is
                // enqueued, and if not cancel() is called on the scheduler.
                if (db.accountDao().getAccount() != null) {
                    // Daily worker; interval and flex are clamped to the scheduler minimums
                    val unit = TimeUnit.HOURS
                    val requestBuilder = PeriodicTaskRequest.Builder(LocalNotificationWorker::class.java)
                    val spec = requestBuilder.spec
                    // Worked values: 24 hours is 86,400,000 ms, which is above the 900,000 floor,
                    // so no interval warning fires. Flex starts equal to the interval, and
                    // coerceIn(300,000, 86,400,000) keeps it at 86,400,000.
                    val toMillis = unit.toMillis(24L)
                    val logTag = TaskSpec.TAG
                    if (toMillis < 900000L) {
                        TaskLogger.get().warning(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000")
                    }
                    val interval = toMillis.coerceAtLeast(900000L)
                    val flex = toMillis.coerceAtLeast(900000L)
                    if (interval < 900000L) {
                        TaskLogger.get().warning(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000")
                    }
                    spec.intervalDuration = interval.coerceAtLeast(900000L)
                    if (flex < 300000L) {
                        TaskLogger.get().warning(logTag, "Flex duration lesser than minimum allowed value; Changed to 300000")
                    }
                    if (flex > spec.intervalDuration) {
                        TaskLogger.get().warning(logTag, "Flex duration greater than interval duration; Changed to $interval")
                    }
                    // Flex is bounded below by 300,000 and above by the stored interval, so a flex
                    // larger than the interval is cut down to it.
                    spec.flexDuration = flex.coerceIn(300000L, spec.intervalDuration)
                    account.enqueue(
                        (requestBuilder.addTag("notification_worker") as PeriodicTaskRequest.Builder).build() as PeriodicTaskRequest
                    )
                } else {
                    account.cancel()
                }
            }
            8 -> {
                val fragment = holder as SubmitQuizResultFragment
                val pair = tag as Pair<*, *>
                // tag is a pair whose second element is itself a pair. Only the inner pair's first
                // Boolean is read, and it is inverted: true is passed on as false, with true
                // always as the second argument.
                val state = pair.second as Pair<*, *>
                val primary = state.first as Boolean
                fragment.listener.showGeneratingReport(!primary, true)
            }
            9 -> {
                val cmApp = holder as DatabaseWorker
                val call = tag as DbOperation
                // A missing or non-Boolean inTransaction reads as null, which below counts as
                // neither true nor false.
                val inTransaction = call.getArgument("inTransaction") as? Boolean
                var isTxCommand =
                    (inTransaction == true) && call.isActive()
                // A call that already carries a transactionId is not treated as opening a
                // transaction and receives no new id.
                if (isTxCommand && (call.getArgument("transactionId") as Int?) != null) {
                    isTxCommand = false
                }
                if (isTxCommand) {
                    // Pre-increment: with transactionCounter at 0, the new id is 1 and the counter
                    // is left at 1. The id is set before execute runs.
                    cmApp.currentTransactionId = ++cmApp.transactionCounter
                }
                // When execute returns false, no success reply is sent, and an id opened just
                // above is cleared so later calls don't see it.
                if (!cmApp.execute(call)) {
                    if (isTxCommand) {
                        cmApp.currentTransactionId = null
                    }
                } else if (isTxCommand) {
                    // The opening call is answered with a map holding its new id, for example
                    // {transactionId=1}.
                    val args: MutableMap<String, Any?> = HashMap()
                    args["transactionId"] = cmApp.currentTransactionId
                    (call as ResultOperation).success(args)
                } else {
                    // Only an explicit false clears the current transaction id, while null leaves
                    // it unchanged. Calls that don't open a transaction are answered with null.
                    if (false == inTransaction) {
                        cmApp.currentTransactionId = null
                    }
                    (call as ResultOperation).success(null)
                }
            }
            10 -> {
                (holder as DownloadCallback).refresh()
            }
            11 -> {
                val args = holder as Map<*, *>
                val call = tag as ResultSource
                try {
                    // requireNonNull throws when identifier is absent or null, and a non-String
                    // value fails the cast. Both are caught and passed to call.fail instead of
                    // escaping run().
                    val identifier = Objects.requireNonNull(args["identifier"]) as String
                    CrashReporter.getInstance().setUserId(identifier)
                    call.complete(null)
                } catch (e: Exception) {
                    call.fail(e)
                }
            }
            else -> {
                // The cast only checks the holder's type. Because it sits outside the try, a wrong
                // holder throws from run() rather than failing call.
                holder as PushNotificationTask
                val call = tag as ResultSource
                try {
                    val token = FirebaseMessaging.d().g()
                    // The value from TaskWaiter.await is wrapped in TokenResult to complete call;
                    // any exception from g() or await goes to fail instead.
                    val value: String = TaskWaiter.await(token)
                    call.complete(TokenResult(value))
                } catch (e: Exception) {
                    call.fail(e)
                }
            }
        }
    }
}
