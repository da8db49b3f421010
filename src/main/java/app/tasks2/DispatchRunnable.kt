/*
 * Provides a second multi-purpose Runnable, where an integer kind picks one branch in run and two
 * Any values, receiver and argument, are cast inside it. The branches cover scheduling a delayed
 * task, querying purchase details, opening a DRM session, handing a provider to a waiting handler,
 * SDK sync state, job callbacks, saving watch data and reporting download errors. Kind 0 works
 * with ActionRunnable by posting ActionRunnable(context, 0) to the main thread.
 */
package app.tasks2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.m_2
import androidx.profileinstaller.ProfileInstallerInitializer

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.offline.DownloadService
import com.caldanix.android.database.entity.VideoWatchData

import java.util.ArrayList
import java.util.Random

import kotlin.jvm.functions.Function1

import app.sdk.SdkInstanceCallback
import com.moengage.core.internal.SdkInstanceHelper
import app.sdk.NoOpCallback

import app.billing.PurchaseHistoryClient
import app.components.DeferredProvider
import app.inject.Provider
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import core.utils.SdkUtils
import logging.AppLogger
import app.repository.CourseRepository
import app.download.ErrorListener
import app.download.DownloadError
import com.moengage.core.internal.executor.Job

    /**
     * The kind must match the runtime types of receiver and argument. A mismatch throws
     * ClassCastException inside run.
     */
    class DispatchRunnable(private val kind: Int, private val receiver: Any, private val argument: Any) : Runnable {

        /**
         * Fixes kind 6, with the callback as receiver and the context as argument, which is the
         * order branch 6 casts them in.
         */
        constructor(context: Context, callback: SdkInstanceCallback) : this(6, callback, context)

        override fun run() {
            when (kind) {
                0 -> {
                    val context = argument as Context
                    // API 28 and above take the handler from ProfileInstallerInitializer.b_2.a.
                    // Older versions build a plain main-looper Handler.
                    val handler = if (Build.VERSION.SDK_INT >= 28)
                        ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                    else
                        Handler(Looper.getMainLooper())
                    // post the profile write after 5 seconds plus a random extra delay below one second
                    val nextInt = Random().nextInt(Math.max(1000, 1))
                    handler.postDelayed(ActionRunnable(context, 0), (nextInt + 5000).toLong())
                }
                1 -> {
                    val client = receiver as PurchaseHistoryClient
                    val runnable = argument as Runnable
                    // Skipped entirely while CrashShieldHandler flags PurchaseHistoryClient. Any
                    // throwable goes to CrashShieldHandler instead of propagating.
                    if (!CrashShieldHandler.isObjectCrashing(PurchaseHistoryClient::class.java)) {
                        try {
                            // The purchases are copied into a new ArrayList before queryDetails
                            // receives them.
                            val purchaseList = ArrayList(client.purchases)
                            client.queryDetails(purchaseList, runnable)
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, PurchaseHistoryClient::class.java)
                        }
                    }
                }
                2 -> {
                    val reference = receiver as DefaultDrmSessionManager.c_2
                    val format = argument as n_2
                    val defaultDrmSessionManager = reference.`this$0`
                    // Does work only when p is non-zero and c on the reference is false. Otherwise
                    // the branch returns without touching b or n.
                    if (defaultDrmSessionManager.p != 0) {
                        val isReleased = reference.c
                        if (!isReleased) {
                            // The !! throws NullPointerException if t has not been set.
                            val looper = defaultDrmSessionManager.t!!
                            val includingClones: Boolean = false
                            // The session from e(...) is stored on the reference before the
                            // reference is added to n.
                            val defaultDrmSession = defaultDrmSessionManager.e(
                                looper,
                                reference.a,
                                format,
                                includingClones
                            )
                            reference.b = defaultDrmSession
                            defaultDrmSessionManager.n.add(reference)
                        }
                    }
                }
                3 -> {
                    val service = receiver as DownloadService.a_2
                    DownloadService.a(argument as DownloadService, service.b.m)
                }
                4 -> {
                    // After m_2.c returns, this branch always throws NullPointerException, so kind
                    // 4 never completes normally.
                    m_2.c(receiver)
                    throw NullPointerException()
                }
                5 -> {
                    val provider = receiver as DeferredProvider
                    val delegate = argument as Provider
                    // Only the first call succeeds, while delegate is still the EMPTY sentinel. A
                    // second call throws IllegalStateException.
                    if (!(provider.delegate === DeferredProvider.EMPTY)) {
                        throw IllegalStateException("provide() can be called only once.")
                    } else {
                        val lock = provider
                        // Under the provider's lock, the pending handler is taken and cleared, and
                        // the delegate is stored, all in one step.
                        val handler = synchronized(lock) {
                            val pending = provider.handler
                            provider.handler = null
                            provider.delegate = delegate
                            pending
                        }
                        // The handler is called after the lock is released, so its work does not
                        // run while the lock is held.
                        handler.handle(delegate)
                    }
                }
                6 -> {
                    val callback = receiver as SdkInstanceCallback
                    val context = argument as Context
                    val sdkInstance = callback.sdkInstance
                    // The pending flag is cleared only when the SDK instance is enabled and sync
                    // is allowed for this context.
                    if (SdkUtils.isEnabled(sdkInstance) && SdkUtils.isSyncAllowed(context, sdkInstance)) {
                        val dataController = SdkInstanceHelper.getController(context, sdkInstance)
                        dataController.setPending(false)
                    } else {
                        // When either check fails, the branch only logs through the instance's
                        // logger, and the pending flag is left as it was.
                        AppLogger.log(sdkInstance.logger, 0, null, null, NoOpCallback.INSTANCE, 7)
                    }
                }
                7 -> {
                    val job = receiver as Job
                    val function1 = argument as Function1<Job, Unit>
                    // The action runs before the callback. If the action throws, function1 is
                    // never invoked.
                    job.action.run()
                    function1.invoke(job)
                }
                8 -> {
                    val courseRepository = receiver as CourseRepository
                    val videoWatchData = argument as VideoWatchData
                    // The insert runs on whichever thread runs this runnable.
                    courseRepository.syncDao.insert(videoWatchData)
                }
                else -> {
                    // Every kind not matched above lands here and forwards the DownloadError to
                    // the listener.
                    val errorListener = receiver as ErrorListener
                    val downloadError = argument as DownloadError
                    errorListener.onError(downloadError)
                }
            }
        }
    }
