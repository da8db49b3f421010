/*
 * Runs one of several unrelated callbacks chosen by taskType, with first and second cast to the
 * types that branch needs. The branches cover: delivering network responses and then batch
 * readiness; restarting a repeating indexing timer; updating media-source fields from a timeline;
 * storing a sanitized user ID and queueing a worker task only when it changed; adding an in-app
 * view; rebuilding the quiz result screen after a connectivity check; fanning a download change
 * out to listeners; and writing a messaging preference before a config update. Casts happen before
 * any try, so wrong argument types throw out of run.
 */
package com.amazonaws.ivs.broadcast

import app.ui2.ActionClickListener
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.u0_2
import callbacks.CallbackHolder
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.source.n_2
import com.google.android.exoplayer2.u_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.h_2
import com.caldanix.android.R
import com.caldanix.android.testseries.models.UserChoiceData
import config.ConfigSync
import app.utils.AppUtils
import content.DownloadContentHandler
import core.AnalyticsHelper
import crashlog.UserDataTask
import app.download.DownloadInfo
import app.download.StateListener
import app.download2.DownloadManager2
import app.executor.InAppDbProvider
import indexing.IndexingScheduler
import media.TimeWindow
import messages.MessageProcessor
import metadata.Sanitizer
import app.core2.BaseMessage
import app.util3.HttpResponse
import network.Request
import network.RequestBatch
import app.testanalysis.SubmitQuizResultFragment
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.player.VideoHolder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MultiJobRunnable(
    val taskType: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val stage = first as Stage
                val s = second as String?
                Stage.i(stage, s)
            }

            1 -> {
                val pairList = first as ArrayList<Pair<*, *>>
                val requestBatch = second as RequestBatch

                // Each Pair holds a Request.Callback and its HttpResponse. All callbacks run
                // first, in list order, and only then are the batch listeners told the batch is
                // ready, so a listener sees a batch whose callbacks have all run.
                for (p in pairList) {
                    (p.first as Request.Callback).onResponse(p.second as HttpResponse)
                }

                for (rl in requestBatch.listeners) {
                    rl.onBatchReady(requestBatch)
                }
            }

            2 -> {
                val scheduler = first as IndexingScheduler
                val run = second as TimerTask

                val tag = IndexingScheduler.TAG
                // When CrashShieldHandler is disabled for IndexingScheduler, nothing is cancelled or
                // scheduled.
                if (!CrashShieldHandler.isObjectCrashing(IndexingScheduler::class.java)) {
                    try {
                        try {
                            // The old timer is cancelled and the pending task cleared before the
                            // new Timer is made. If scheduling then fails, no timer is left
                            // running, and scheduler.timer still points at the cancelled one
                            // because the assignment below is skipped.
                            scheduler.timer?.cancel()
                            scheduler.pendingTask = null

                            val newTimer = Timer()
                            // The task runs immediately and then every 1000 ms on the new Timer's
                            // own thread. A TimerTask that was already scheduled or cancelled
                            // throws IllegalStateException here; the new Timer is then cancelled,
                            // so its thread ends, and the error is logged below.
                            try {
                                newTimer.scheduleAtFixedRate(run, 0L, 1000L)
                            } catch (e: Exception) {
                                newTimer.cancel()
                                throw e
                            }

                            scheduler.timer = newTimer
                        } catch (e: Exception) {
                            Log.e(tag, "Error scheduling indexing job", e)
                        }
                    } catch (t: Throwable) {
                        // Throwables that are not Exceptions, such as Errors, skip the logging
                        // catch and are handed to CrashShieldHandler for IndexingScheduler.
                        CrashShieldHandler.handleThrowable(t, IndexingScheduler::class.java)
                    }
                }
            }

            3 -> {
                val listener = first as u_2.a_2
                val pair = second as Pair<*, *>
                listener.`this$0`.h.s(pair.first as Int, pair.second as i_2.b_2?)
            }

            4 -> {
                val mediaSource = first as com.google.android.exoplayer2.source.m_2
                val timeline = second as TimeWindow

                mediaSource.y0 = if (mediaSource.r0 == null) {
                    timeline
                } else {
                    TimeWindow.Placeholder(-9223372036854775807L)
                }

                // z0 takes the timeline's duration even when y0 was given the placeholder instead
                // of the timeline.
                mediaSource.z0 = timeline.getDurationUs()
                // A0 is true only when F0 is false and the timeline reports the duration
                // -9223372036854775807L, the same value the placeholder is built with. For
                // example, that duration with F0 false gives A0 true and B0 7, while any other
                // duration gives A0 false and B0 1.
                mediaSource.A0 =
                    !mediaSource.F0 && timeline.getDurationUs() == -9223372036854775807L
                mediaSource.B0 = if (!mediaSource.A0) 1 else 7

                val durationUs = mediaSource.z0
                val isDynamic = timeline.isDynamic
                val isLive: Boolean = mediaSource.A0
                val source = mediaSource.q as n_2
                source.y(durationUs, isDynamic, isLive)

                // z() runs only while v0 is false, and only after the new duration and flags have
                // been passed to source.
                if (!mediaSource.v0) {
                    mediaSource.z()
                }
            }

            5 -> {
                val handler = first as DownloadContentHandler.Handle
                val response = second as String?
                handler.listener.onEvent(response)
            }

            6 -> {
                val task = first as UserDataTask
                val token = second as String?
                val userData = task.controller.userData
                // The token goes through Sanitizer with the argument 1024 before the comparison,
                // so both the equality check and the stored ID use the sanitized form.
                val sanitized = Sanitizer.sanitize(1024, token)
                // The compare and the set happen under a lock on the userId holder, so two runs of
                // this branch cannot both read the old value and both write.
                synchronized(userData.userId) {
                    val current = userData.userId.reference
                    if (sanitized == current) {
                        // An unchanged ID returns from run, so no worker task is submitted.
                        return
                    }
                    userData.userId.set(sanitized, true)
                }
                // The worker task is submitted after the lock is released, and only when the ID
                // changed.
                userData.executors.worker.submit(u0_2(userData, 5))
            }

            7 -> {
                val holder = first as VideoHolder
                val layout = second as RelativeLayout
                // Everything after the cast is inside the try, so a failure in the tracker lookup,
                // the metadata step or showInApp is logged rather than thrown.
                try {

                    val sdkInstance = holder.sdkInstance

                    sdkInstance.logger.log(1) { "Preparing to add view to the primary container." }
                    val tracker = InAppDbProvider.getComponents(sdkInstance).tracker


                    val meta = h_2.q(
                        sdkInstance,
                        holder.campaign
                    )

                    sdkInstance.logger.log { "Adding view to the primary container." }

                    tracker.showInApp(holder.containerId, layout, meta)
                } catch (t: Throwable) {
                    holder.sdkInstance.logger.log(1, t) { "Failed to add view to the primary container." }
                }
            }

            8 -> {
                val fragment = first as SubmitQuizResultFragment
                val result = second as Pair<*, *>

                val userChoiceResponseModel = result.first as UserChoiceData?
                val n = result.second as Pair<*, *>

                // n is a nested Pair whose first element is the connectivity flag; its second
                // element is not read here. If connected with null data, an error view with retry
                // is shown. If connected with data, listener.onRetry(false, true) is called. If
                // not connected, connectivity is checked again below.
                val isConnected = n.first as Boolean

                if (isConnected) {
                    // A null response while connected is shown as a failure. The offline layout is
                    // inflated, but its title is blanked, the message shows something_went_wrong,
                    // and retry is wired to ActionClickListener(fragment, 5).
                    if (userChoiceResponseModel == null) {
                        LayoutInflater.from(fragment.baseActivity)
                            .inflate(R.layout.internet_not_connected, fragment.emptyContainer, true)
                        val emptyContainerTitle =
                            fragment.emptyContainer.findViewById<View>(R.id.internet_is_not_connected_title) as TextView
                        emptyContainerTitle.setText("")
                        val emptyContainerMsg =
                            fragment.emptyContainer.findViewById<View>(R.id.internet_is_not_connected_msg) as TextView
                        emptyContainerMsg.setText(fragment.resources.getString(R.string.something_went_wrong))
                        val retryButton =
                            fragment.emptyContainer.findViewById<View>(R.id.retry) as TextView
                        retryButton.setText(fragment.resources.getString(R.string.retry).uppercase(Locale.getDefault()))
                        fragment.emptyContainer.findViewById<View>(R.id.retry)
                            .setOnClickListener(
                                ActionClickListener(
                                    fragment, 5
                                )
                            )
                    } else {
                        fragment.listener.onRetry(false, true)
                    }
                } else {
                    // The container is cleared first. The offline layout is inflated only if a
                    // fresh AppUtils check also reports no connection; otherwise the container
                    // stays empty.
                    fragment.emptyContainer.removeAllViews()
                    val isConnected2 = AppUtils.isConnected(fragment.baseActivity)
                    if (!isConnected2) {
                        LayoutInflater.from(fragment.baseActivity)
                            .inflate(R.layout.internet_not_connected, fragment.emptyContainer, true)
                        val emptyContainerView =
                            fragment.emptyContainer.findViewById<View>(R.id.internet_is_not_connected_title) as TextView
                        emptyContainerView.setText(R.string.no_internet_connections)
                        val emptyContainer2View =
                            fragment.emptyContainer.findViewById<View>(R.id.internet_is_not_connected_msg) as TextView
                        emptyContainer2View.setText(fragment.resources.getString(R.string.no_internet_connection_quiz_submit_msg))
                        val retryButton2 =
                            fragment.emptyContainer.findViewById<View>(R.id.retry) as TextView
                        retryButton2.setText(fragment.resources.getString(R.string.retry).uppercase(Locale.getDefault()))
                        fragment.emptyContainer.findViewById<View>(R.id.retry)
                            .setOnClickListener {
                                // The report is generated again only when connected; offline
                                // only a toast shows.
                                if (AppUtils.isConnected(fragment.baseActivity)) {
                                    fragment.showGeneratingReport()
                                } else {
                                    AppUtils.showToast(
                                        fragment.baseActivity,
                                        fragment.getString(R.string.internet_is_not_connected),
                                        0,
                                    )
                                }
                            }
                    }
                }
            }

            9 -> {
                val processor = first as MessageProcessor
                val message = second as BaseMessage?
                processor.process(message)
            }

            10 -> {
                val dd = first as DownloadManager2
                val p = second as DownloadInfo

                synchronized(dd.lock) {
                    val iterator = dd.listeners.iterator()
                    // Every listener is notified, under dd.lock.
                    while (iterator.hasNext()) {
                        (iterator.next() as StateListener).onDownloadChanged(p)
                    }
                }
            }

            else -> {
                val data = first as Map<String, Any?>
                val call = second as CallbackHolder
                // Every step is inside the try, so a missing or non-Boolean "enabled" value, or a
                // failure in ensureActive or ConfigSync.update, reaches call.onError and onSuccess
                // is skipped.
                try {
                    val analytics = FirebaseMessaging.d()
                    val enabled = data["enabled"]!!
                    val isEnabled = enabled as Boolean
                    val app = AnalyticsHelper.getInstance()
                    app.ensureActive()
                    // The preference is written before ConfigSync.update, so a later failure still
                    // leaves the new value stored while the caller gets onError. apply() writes to
                    // disk asynchronously, but the in-memory preference changes at once.
                    app.context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                        .putBoolean("export_to_big_query", isEnabled).apply()
                    val store = analytics.d
                    val autoInit = analytics.l()
                    ConfigSync.update(analytics.c, store, autoInit)
                    call.onSuccess(null)
                } catch (e: Exception) {
                    call.onError(e)
                }
            }
        }
    }
}
