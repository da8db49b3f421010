/*
 * Implements several request, transition, settings and task interfaces in one class, with kind
 * choosing how test behaves. wrapRequest turns a SourceRequest into a ConvertedRequest built from
 * its payload, and passes any other request through unchanged. When enabled,
 * fetchCloudBridgeSettings sends a GET graph request for cloudbridge_settings, whose reply goes to
 * a SettingsResponseHandler, and logs that request under the app events logging behavior.
 * targetSdkVersion reports the app's target SDK as text.
 */
package app.ui.callbacks2

import android.content.Context
import androidx.transition.Transition
import cloudbridge.CloudBridgeManager
import cloudbridge.SettingsResponseHandler
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import events.EventHub
import filters.Filter
import graph.GraphRequest
import graph.HttpMethod
import com.facebook.LoggingBehavior
import graph.SdkSettings
import org.json.JSONException
import requests.ConvertedRequest
import requests.Request
import requests.RequestChain
import requests.SourceRequest
import sdk.FeatureGate
import com.facebook.internal.Logger
import tasks.TaskFactory
import tasks.TaskStep
import transform.RequestTransformer

class CallbackHandler(val kind: Int) : RequestTransformer, Transition.g_2, FeatureGate.Callback, RequestChain.Step,
    EventHub.Listener, Filter, TaskStep {

    override fun wrapRequest(request: Request): Request {
        MaskableFrameLayout.p
        return if (request is SourceRequest) {
            ConvertedRequest(request.payload)
        } else request
    }

    /**
     * Ignores its argument and returns the task that TaskFactory.forValue builds from null.
     */
    override fun fetchConfig(value: Any): Task<*> = TaskFactory.forValue(null)

    override fun d(listener: Transition.f_2, transition: Transition, flag: Boolean) {
        listener.f(transition)
    }

    /**
     * Returns an empty string when the context has no applicationInfo.
     */
    override fun targetSdkVersion(context: Context) =
        context.applicationInfo?.targetSdkVersion?.toString() ?: ""

    override fun fetchCloudBridgeSettings(enabled: Boolean) {
        if (enabled) {
            val tag = CloudBridgeManager.TAG
            val behavior = LoggingBehavior.APP_EVENTS
            try {
                val callback = SettingsResponseHandler()
                val request = GraphRequest(
                    null,
                    "${SdkSettings.graphPathPrefix()}/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback,
                    32
                )
                Logger.log(
                    behavior,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                request.send()
            } catch (e: JSONException) {
                Logger.log(
                    behavior,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.stackTraceToString()
                )
            }
        }
    }

    /**
     * Kind 5 expects a Boolean and returns its negation. Any other kind casts value to the nested
     * type, so a value of another type throws ClassCastException.
     */
    override fun test(value: Any) =
        when (kind) {
            5 -> !(value as Boolean)
            else -> {
                io.flutter.view.c_2.z
                (value as io.flutter.view.c_2.h_2).h(19)
            }
        }
}
