/*
 * Routes callbacks from several plugin and library interfaces into one object, casting the
 * constructor's `context` to whatever type each callback needs. A `context` of the wrong type for
 * a callback, or for the branch that `kind` picks, fails with a ClassCastException. `e` answers
 * platform-channel messages: `kind` selects a camera value read, an image-picker video or capture
 * request, a cache-directory lookup, or a URL-launcher check. The other overrides forward a
 * remote-config failure, pass a dynamic link to a channel or hold it until one exists, and hook
 * Crashlytics up to the Analytics connector.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.perf.config.RemoteConfigManager
import com.caldanix.android.activities.main.search.SearchResultAdapter.OnItemClickListener as SearchCallback
import io.flutter.plugins.camera.Messages
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import q7.u0_2

// One shared callback object; [kind] selects which message handler it serves.
class CallbackDispatcher(
    val context: Any,
    val kind: Int,
) :
    qi.m_2.a_2,
    np.a_2.a_3,
    ql.d_2,
    SearchCallback,
    qa0.h_2.a_2,
    va0.n_2,
    ra0.c_2.c_3,
    ql.e {
    /**
     * Both parameters are ignored, and every call sends the same fixed setFocusPointFailed error
     * to `context`'s `a`.
     */
    override fun b(errorCode: String?, description: String?) {
        (context as Messages.r_2).a(
            Messages.FlutterError(
                null,
                "setFocusPointFailed",
                "Could not set focus point.",
            ),
        )
    }

    /**
     * Kind 7, 9 and 10 each have their own branch, and every other value takes the URL-launcher
     * branch. The non-picker branches put the answer at index 0 of a list and pass it to
     * `result.a`. Any Throwable raised inside their try blocks replaces that list with the error
     * form from the matching Messages helper.
     */
    override fun e(message: Any?, result: ra0.b_2) {
        when (kind) {
            7 -> {
                val pigeonResult = context as Messages.a_2
                var wrapped = ArrayList<Any?>()
                try {
                    // The cast is inside the try, so if the implementation has the wrong type the
                    // caller gets an error reply instead of a thrown exception.
                    pigeonResult as io.flutter.plugins.camera.b_2 // the implementation
                    wrapped.add(0, pigeonResult.g.a.f().f.toDouble())
                } catch (exception: Throwable) {
                    wrapped = Messages.b(exception)
                }
                result.a(wrapped)
            }

            9 -> {
                val pigeonResult = context as io.flutter.plugins.imagepicker.Messages.e
                val wrapped = ArrayList<Any?>()
                // The message must be a list holding at least three entries, in the order
                // selection options, video options, general options. A null message fails at `!!`
                // before any reply is sent.
                val args = message as ArrayList<Any?>?
                val imageSelectionOptionsArg = args!![0] as io.flutter.plugins.imagepicker.Messages.k_2
                val videoOptionsArg = args[1] as io.flutter.plugins.imagepicker.Messages.m_2
                val optionsArg = args[2] as io.flutter.plugins.imagepicker.Messages.d_2
                // Every outcome in this branch reports through `callback`, or through
                // `b_2.a(callback)`, and never calls `result` directly.
                val callback = io.flutter.plugins.imagepicker.f_2(wrapped, result)
                val activityState = (pigeonResult as io.flutter.plugins.imagepicker.c_2).b
                // The delegate is only usable while an activity is attached.
                val imagePickerApi: io.flutter.plugins.imagepicker.b_2? =
                    if (activityState != null && activityState.b != null) activityState.c else null
                when (imagePickerApi) {
                    null -> callback.b(
                        io.flutter.plugins.imagepicker.Messages.FlutterError(
                            "no_activity",
                            "image_picker plugin requires a foreground activity.",
                        ),
                    )

                    else -> {
                        // A null camera leaves the current `v` unchanged. Ordinal 1 selects FRONT
                        // and any other ordinal selects REAR.
                        val camera = imageSelectionOptionsArg.b
                        if (camera != null) {
                            imagePickerApi.v =
                                if (camera.ordinal != 1) {
                                    io.flutter.plugins.imagepicker.b_2.c_2.REAR
                                } else {
                                    io.flutter.plugins.imagepicker.b_2.c_2.FRONT
                                }
                        }
                        // When `optionsArg.a` is true the request is rejected at once, before any
                        // source is checked.
                        if (optionsArg.a) {
                            callback.b(RuntimeException("Multi-video selection is not implemented"))
                        } else {
                            // Ordinal 0 takes the capture path in the else-if below and ordinal 1
                            // takes the picking path. Any other ordinal starts nothing and reports
                            // nothing from this method.
                            val ordinal = imageSelectionOptionsArg.a.ordinal
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    val multiImage = optionsArg.b
                                    // `k` gets null as its first argument and the video options as
                                    // its second. When it returns false, `b_2.a(callback)` answers
                                    // and nothing is launched.
                                    if (!imagePickerApi.k(null, videoOptionsArg, callback)) {
                                        io.flutter.plugins.imagepicker.b_2.a(callback)
                                    } else {
                                        val activity: Activity = imagePickerApi.b
                                        val pickImageIntent: Intent
                                        // A true `multiImage` builds the intent through `f_2` with
                                        // the request's `a` set. A false one uses a plain
                                        // GET_CONTENT intent.
                                        if (multiImage) {
                                            val pickVisualMedia = w.f_2()
                                            val request = v.k_2()
                                            request.a = w.f_2.e.a
                                            pickImageIntent = pickVisualMedia.a(activity, request)
                                        } else {
                                            pickImageIntent = Intent(Intent.ACTION_GET_CONTENT)
                                            pickImageIntent.type = "video/*"
                                        }
                                        // The picked item returns later through the activity's
                                        // result delivery, not through this method.
                                        activity.startActivityForResult(pickImageIntent, 2352)
                                    }
                                }
                            } else if (!imagePickerApi.k(null, videoOptionsArg, callback)) {
                                io.flutter.plugins.imagepicker.b_2.a(callback)
                            } else {
                                // The camera permission is checked only when `j()` is true.
                                // Otherwise capture starts immediately.
                                if (imagePickerApi.j()) {
                                    // Ask for the camera permission first; capture continues from the permission result.
                                    if (s4.a_2.a(imagePickerApi.b, Manifest.permission.CAMERA) !=
                                        PackageManager.PERMISSION_GRANTED
                                    ) {
                                        r4.a_2.f(
                                            imagePickerApi.b,
                                            arrayOf(Manifest.permission.CAMERA),
                                            2355,
                                        )
                                        return
                                    }
                                }
                                // This point is reached when `j()` is false or the camera
                                // permission is already granted.
                                imagePickerApi.i()
                            }
                        }
                    }
                }
            }

            10 -> {
                val pigeonResult = context as io.flutter.plugins.pathprovider.Messages.a_2
                var wrapped = ArrayList<Any?>()
                try {
                    pigeonResult as io.flutter.plugins.pathprovider.a_2 // implementation of the api
                    // The reply is the string path of the cache directory of `a`.
                    wrapped.add(0, pigeonResult.a.cacheDir.getPath())
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.Messages.a(exception)
                }
                result.a(wrapped)
            }

            else -> {
                val pigeonResult = context as io.flutter.plugins.urllauncher.Messages.c_2
                var wrapped = ArrayList<Any?>()
                try {
                    pigeonResult as io.flutter.plugins.urllauncher.a_2 // implementation of the api
                    // The reply is a Boolean: true when `j0.f_2.b` returns non-null for `a` with
                    // an empty list and false.
                    wrapped.add(
                        0,
                        j0.f_2.b(
                            pigeonResult.a,
                            Collections.emptyList<String>(),
                            false,
                        ) != null,
                    )
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.Messages.a(exception)
                }
                result.a(wrapped)
            }
        }
    }

    override fun f(e: Exception?) {
        // The exception, which may be null, goes to the static `RemoteConfigManager.b` together
        // with `context`.
        RemoteConfigManager.b(context as RemoteConfigManager, e)
    }

    override fun invoke(listener: Any?) {
        // Any listener that is not a `pg.b_2` throws ClassCastException here. Otherwise the call
        // has no further effect.
        listener as pg.b_2
    }

    override fun onSuccess(data: Any?) {
        val activityPluginBinding = context as nb0.a_2
        val pendingDynamicLinkData = data as po.c_2
        // When the converted link is null, nothing is sent and nothing is stored.
        val link = c4.k_2.o(pendingDynamicLinkData)
        if (link != null) {
            val channel: ra0.l_2? = activityPluginBinding.d
            if (channel != null) {
                channel.a(
                    "FirebaseDynamicLink#onLinkSuccess",
                    link,
                    null,
                )
            } else {
                // No channel yet: keep the link until one is attached.
                activityPluginBinding.b = link
            }
        }
    }

    /**
     * Registers a listener with the Analytics connector under origin "clx", falling back to
     * "crash" if that fails. Once registered, it wires a new handler and breadcrumb source into
     * both the listener's handler and `context`'s workflow.
     */
    override fun a(provider: np.b_2) {
        val crashlyticsWorkflow = context as ao.a_2
        val crashlyticsLogger = bo.f_2.a
        crashlyticsLogger.b("AnalyticsConnector now available.")
        val analyticsConnector = provider.get() as vn.a_2
        val analyticsDeferredProxy = u0_2(analyticsConnector)
        val handler = ao.b_2()
        var listener: vn.a_2.a_3? =
            analyticsConnector.b(
                "clx",
                handler,
            )
        // A null from `b` means that origin did not register, so a second attempt is made with
        // "crash", and a warning is logged only if that attempt succeeds.
        if (listener == null) {
            if (Log.isLoggable(
                    "FirebaseCrashlytics",
                    Log.DEBUG,
                )
            ) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null,
                )
            }
            listener = analyticsConnector.b("crash", handler)
            if (listener != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved " +
                        "performance and compatibility with Crashlytics, please update to the latest " +
                        "version.",
                    null,
                )
            }
        }

        if (listener != null) {
            crashlyticsLogger.b("Registered Firebase Analytics listener.")
            val safeAnalyticsHandler = co.d_2()
            val breadcrumbSource = co.c_2(analyticsDeferredProxy, TimeUnit.MILLISECONDS)
            // Each logger already in `d` is replayed into the new handler before the handler and
            // the workflow fields are replaced. The workflow's monitor is held for both steps, so
            // code that locks the same object sees the list and the new fields change together.
            synchronized(crashlyticsWorkflow) {
                val previousSessionLogger = crashlyticsWorkflow.d as ArrayList<do_.a_2>
                for (logger in previousSessionLogger) {
                    safeAnalyticsHandler.a(logger)
                }
                handler.b = safeAnalyticsHandler
                handler.a = breadcrumbSource
                crashlyticsWorkflow.c = safeAnalyticsHandler
                crashlyticsWorkflow.b = breadcrumbSource
            }
        } else {
            // Reached when neither origin gave back a listener.
            crashlyticsLogger.d(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null,
            )
        }
    }
}
