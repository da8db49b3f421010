/*
 * Dispatches one of five deferred jobs chosen by kind, casting the three untyped fields to the
 * types that branch expects, so each kind must be paired with matching objects or run throws
 * ClassCastException. Kind 0 puts a download config into a new session builder for the recorder,
 * kind 1 records an install or update, kind 2 returns inbox JSON through a channel result, kind 3
 * handles a notification click, and any other kind calls EglRenderer.f. Kinds 1 to 3 catch every
 * Throwable and log it, so their failures never leave run.
 */
package app.background2

import android.content.Context
import android.content.Intent
import com.moengage.core.internal.model.SdkInstance
import ht.AppMetaProvider
import iq.DownloadConfig
import iq.DownloadSession
import iq.ResultCallback
import iv.InboxHandler
import push.notification.NotificationClickProcessor
import push.notification.PushHandlerProvider
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import ra0.ChannelBridge
import logging.AppLogger
import ts.InstanceContext
import com.moengage.core.internal.SdkInstanceHelper
import core.utils.SdkUtils
import com.moengage.core.model.AppStatus

/** Runs one of several deferred tasks, selected by [kind]. */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
    @JvmField val extra: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val recorder = target as SessionRecorder
                val config = argument as DownloadConfig
                val callback = extra as ResultCallback
                val builder = DownloadSession.newBuilder()
                builder.copyOnWrite()
                DownloadSession.setDownloadConfig(builder.instance, config)
                recorder.record(builder, callback)
            }
            1 -> {
                val sdk = target as InstanceContext
                val context = argument as Context
                val status = extra as AppStatus
                val attributeHandler = sdk.attributeHandler
                val instance = attributeHandler.sdkInstance
                try {
                    instance.logger.log { "processing app status: $status" }
                    // Tracking happens only when the SDK and data tracking are both enabled;
                    // otherwise nothing is stored and the saved version code stays as it was.
                    if (SdkUtils.isSdkEnabled(context, instance) && SdkUtils.isDataTrackingEnabled(context, instance)) {
                        val store = SdkInstanceHelper.getRepository(context, instance)
                        val versionCode = AppMetaProvider.getAppMeta(context).versionCode
                        // Ordinal 0 runs the install handler and ordinal 1 the update handler; any
                        // other ordinal runs neither but still reaches the version save below.
                        when (status.ordinal) {
                            0 -> attributeHandler.onInstall(context, store, versionCode)
                            1 -> attributeHandler.onUpdate(context, store, versionCode)
                        }
                        // The version code is saved after the handler runs; if a handler throws,
                        // the catch skips this save.
                        store.saveVersionCode(versionCode)
                    } else {
                        instance.logger.log { "SDK disabled, app status not tracked" }
                    }
                } catch (e: Throwable) {
                    // Logged at level 1 with the throwable instead of propagating out of the
                    // runnable.
                    instance.logger.log(1, e) { "failed to track app status" }
                }
            }
            2 -> {
                val result = target as ChannelBridge.Result
                val payload = argument as JSONObject
                val handler = extra as InboxHandler
                try {
                    AppLogger.print { "returning serialised inbox messages" }
                    // The whole payload goes back as one string; kind 2 of SwitchRunnable builds
                    // it and posts this task.
                    result.success(payload.toString())
                } catch (e: Throwable) {
                    AppLogger.print(1, e) { "failed to return inbox messages" }
                }
            }
            3 -> {
                val inst = target as SdkInstance
                val context = argument as Context
                val intent = extra as Intent
                val processor = NotificationClickProcessor(inst)
                try {
                    // Click extras are handled only when push storage reports enabled; null extras
                    // skip the block.
                    if (PushHandlerProvider.getRepository(context, inst).storage.isEnabled()) {
                        intent.extras?.let {
                            processor.handleExtras(context, it)
                            // Once processed, these keys are removed so later readers of the same
                            // intent no longer see them.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    } else {
                        inst.logger.log { "push disabled, notification click not processed" }
                    }
                } catch (e: Throwable) {
                    inst.logger.log(1, e) { "failed to process notification click" }
                }
            }
            else -> EglRenderer.f(target as EglRenderer, argument as EglBase.Context, extra as IntArray)
        }
    }
}
