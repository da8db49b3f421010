/*
 * Packs many unrelated deferred actions into one Runnable type, so each can be posted to a handler
 * or executor without a class of its own. The integer kind set at construction picks a single
 * branch in run, and that branch casts target to the type it needs. Kind 0 is the task
 * DispatchRunnable posts after its randomized profile delay. Anything outside 0 to 14 falls
 * through to the SurfaceTextureHelper branch.
 */
package app.tasks2

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import com.google.android.exoplayer2.drm.DefaultDrmSession
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.material.sidesheet.SideSheetBehavior
import com.razorpay.MagicXActivity
import com.razorpay.`MagicXActivity$setWebViewClientForMagicX$1`
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity

import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.platform.p_2

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

import app.course.content.VideoCourseFragment
import app.prefs.PreferencesQueue
import app.result.ResultHandler
import app.ui.DeferredUpdater
import app.verification.MissedCallVerification

import org.webrtc.SurfaceTextureHelper

    /**
     * A caller must pair each kind with a target of the matching type. Otherwise the cast in run
     * throws ClassCastException when the runnable executes, not when it is built.
     */
    class ActionRunnable(private val target: Any?, private val kind: Int) : Runnable {

        override fun run() {
            when (kind) {
                0 -> {
                    val context = target as Context
                    // Core size 0, at most one thread and zero keep-alive. The task runs on one
                    // background worker, and that worker is allowed to end once the queue drains.
                    val executorService = ThreadPoolExecutor(
                        0, 1, 0, TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue()
                    )
                    executorService.execute(androidx.fragment.app.h_2(context, 1))
                }
                1 -> {
                    val systemAlarm = target as androidx.work.impl.background.systemalarm.c_2
                    androidx.work.impl.background.systemalarm.c_2.d(systemAlarm)
                }
                2 -> {
                    // Cancels without a cause, which gives the job the default cancellation
                    // exception.
                    val coroutineJob = target as Job
                    coroutineJob.cancel(null)
                }
                3 -> {
                    val updater = target as DeferredUpdater
                    updater.update()
                }
                4 -> {
                    val defaultDrmSessionManager = target as DefaultDrmSession
                    defaultDrmSessionManager.p(null)
                }
                5 -> {
                    val downloadHelper = target as DownloadService.b_2
                    downloadHelper.a()
                }
                6 -> {
                    // Clears flag b first, then takes one of two paths. If the behavior's helper v
                    // exists and continueSettling() reports more movement, a(view) is called again
                    // with the stored view. Otherwise, if t equals 2, x(view) is called instead.
                    // If neither holds, nothing further happens.
                    val settleRunnable = target as SideSheetBehavior.d_2
                    settleRunnable.b = false
                    val behavior: SideSheetBehavior<*> = settleRunnable.`this$0`
                    val viewDragHelper = behavior.v
                    if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                        val view = settleRunnable.a
                        settleRunnable.a(view)
                    } else if (behavior.t == 2) {
                        val view = settleRunnable.a
                        behavior.x(view)
                    }
                }
                7 -> {
                    val queue = target as PreferencesQueue
                    val hashSet = queue.items
                    // Locking on the items set stops other writers holding the same lock from
                    // changing it while it is joined.
                    synchronized(hashSet) {
                        val editor: SharedPreferences.Editor = queue.preferences.edit()
                        val key = queue.key
                        val builder = StringBuilder()
                        // Adds a separator after every item, including the last. For example,
                        // items a and b with separator "," are stored as "a,b,". The order follows
                        // the set's iteration order, and an empty set stores "".
                        for (s in queue.items) {
                            builder.append(s)
                            builder.append(queue.separator)
                        }
                        // commit() writes synchronously, so this blocks the running thread until
                        // the write finishes.
                        editor.putString(key, builder.toString()).commit()
                    }
                }
                8 -> {
                    val activity = target as MagicXActivity
                    `MagicXActivity$setWebViewClientForMagicX$1`.a(activity)
                }
                9 -> {
                    val email = target as View?
                    val addressVisibility = PaymentSelectionActivity.addressCompleted
                    // A null target makes this kind a no-op. Otherwise the view is re-enabled.
                    if (email != null) {
                        email.isEnabled = true
                    }
                }
                10 -> {
                    val videoCourseFragment = target as VideoCourseFragment
                    val map = videoCourseFragment.downloadManager.downloads
                    val keys = map.keys
                    // Calls updateDownloadStatus once for each download key in the map, passing
                    // the value mapped to that key.
                    for (str in keys) {
                        videoCourseFragment.updateDownloadStatus(map[str])
                    }
                }
                11 -> {
                    val verificationFlow = target as MissedCallVerification
                    // Always reports the verification as successful.
                    verificationFlow.completeVerification(true)
                }
                12 -> {
                    target as FlutterRenderer.d_2
                }
                13 -> {
                    val platformView = target as p_2
                    platformView.g(false)
                }
                14 -> {
                    val resultHandler = target as ResultHandler
                    // Always passes null as the result.
                    resultHandler.handle(null)
                }
                else -> {
                    // Reached for every kind not matched above, so an unexpected kind ends here
                    // and needs a SurfaceTextureHelper target.
                    val surfaceTextureHelper = target as SurfaceTextureHelper
                    SurfaceTextureHelper.g(surfaceTextureHelper)
                }
            }
        }
    }
