/*
 * Uses the same casting pattern as TaggedDispatcher: one untyped target is adapted to several
 * callback interfaces. Each override casts target and forwards to it, and throws
 * ClassCastException when the cast does not fit. onMessage switches on kind among four channel
 * handlers: a camera call taking an optional point, an image picker launch, an app directory
 * lookup and a URL launch. The first two hand reply to a result object. The other two build the
 * reply list themselves and replace it with an encoded error on any throwable.
 */
package app.bridge

import activitycompat.PermissionRequest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorSpace
import android.os.Bundle
import async.CompletionSource
import channel.MessageChannel
import channel.Reply
import color.DoubleTransform
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.TypedLambda
import com.google.firebase.perf.config.RemoteConfigManager
import com.caldanix.android.testseries.StorefrontQuizActivity
import contextcompat.PermissionCheck
import contracts.PickMedia
import contracts.PickMultipleMedia
import emitter.Completion
import events.BundleReceiver
import geometry.Point
import hooks.Hooks
import io.flutter.plugins.camera.Messages
import java.io.File
import media.MediaRequest
import proxy.DeferredProxy
import tasks.SuccessListener
import testseries.db.ContentDatabase
import util.ListenerSet

/// Shared callback object; [target] is the wrapped receiver and [kind] picks the message handler variant.
class TaggedRouter(@JvmField val target: Any?, @JvmField val kind: Int) : DoubleTransform, TypedLambda, Hooks.Listener, ListenerSet.Event, BundleReceiver, SuccessListener, CompletionSource, MessageChannel.Handler {
  /**
   * value must be a Double or null, or the cast throws before the static call.
   */
  override fun op(value: Any?) {
    DeviceDiscovery.b(target as DeviceDiscovery, value as Double?)
  }

  override fun onBundle(bundle: Bundle?) {
    (target as DeferredProxy).listener.onBundle(bundle)
  }

  override fun onMessage(message: Any?, reply: Reply) {
    when (kind) {
      7 -> {
        val api = target as Messages.a_2
        val wrapped: ArrayList<Any?> = ArrayList()
        // The point argument may be null, and is then passed on as null instead of being converted
        // to a Point.
        val point = (message as ArrayList<*>)[0] as Messages.n_2?
        val result = io.flutter.plugins.camera.o_2(wrapped, reply)
        val cameraApi = api as io.flutter.plugins.camera.b_2
        // This branch never calls reply itself; the o_2 object built from the list and reply is
        // passed on, and a caught exception goes to b_2.c with that same object.
        try {
          cameraApi.g.n(result, if (point != null) Point(point.a, point.b) else null)
        } catch (e: Exception) {
          io.flutter.plugins.camera.b_2.c(e, result)
        }
        return
      }
      8 -> {
        val api = target as io.flutter.plugins.imagepicker.Messages.e
        val wrapped: ArrayList<Any?> = ArrayList()
        val args = message as ArrayList<*>
        val source = args[0] as io.flutter.plugins.imagepicker.Messages.k_2
        val options = args[1] as io.flutter.plugins.imagepicker.Messages.f_2
        val selection = args[2] as io.flutter.plugins.imagepicker.Messages.d_2
        val result = io.flutter.plugins.imagepicker.e(wrapped, reply)
        val activityState = (api as io.flutter.plugins.imagepicker.c_2).b
        // The picker needs both activityState and its b to be set; otherwise the result gets a
        // no_activity error and nothing is launched.
        val delegate: io.flutter.plugins.imagepicker.b_2? =
          if (activityState != null && activityState.b != null) activityState.c else null
        if (delegate == null) {
          result.b(io.flutter.plugins.imagepicker.Messages.FlutterError("no_activity",
            "image_picker plugin requires a foreground activity."))
        } else {
          val camera = source.b
          // The camera preference is set only when one is given: ordinal 1 selects FRONT, and any
          // other ordinal selects REAR.
          if (camera != null) {
            delegate.v = if (camera.ordinal != 1) io.flutter.plugins.imagepicker.b_2.c_2.REAR
            else io.flutter.plugins.imagepicker.b_2.c_2.FRONT
          }
          val allowMultiple = selection.a
          val imageType = PickMedia.ImageType.INSTANCE
          val activity: Activity = delegate.b
          // Multiple selection ignores the source kind and always opens a picker, never the
          // camera.
          if (allowMultiple) {
            val limit = io.flutter.plugins.imagepicker.d_2.a(selection)
            val usePhotoPicker = selection.b
            // When delegate.k returns false, b_2.a is called with the result and no intent is
            // started.
            if (!delegate.k(options, null, result)) {
              io.flutter.plugins.imagepicker.b_2.a(result)
            } else {
              val intent: Intent
              // With the photo picker, the limit goes into the contract; the GET_CONTENT fallback
              // carries no limit, only ALLOW_MULTIPLE.
              if (usePhotoPicker) {
                val contract = PickMultipleMedia(limit)
                val request = MediaRequest()
                request.mediaType = imageType
                intent = contract.createIntent(activity, request)
              } else {
                intent = Intent("android.intent.action.GET_CONTENT")
                intent.type = "image/*"
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
              }
              // Each launch path uses its own request code, so 2346, 2342 and 2345 stay distinct
              // for multi-image, single-image and camera-permission requests.
              activity.startActivityForResult(intent, 2346)
            }
          } else {
            // Source ordinal 0 takes the camera path and 1 the gallery path; other ordinals fall
            // through without launching anything.
            val ordinal = source.a.ordinal
            if (ordinal != 0) {
              if (ordinal == 1) {
                val usePhotoPicker = selection.b
                if (!delegate.k(options, null, result)) {
                  io.flutter.plugins.imagepicker.b_2.a(result)
                } else {
                  val intent: Intent
                  if (usePhotoPicker) {
                    val contract = PickMedia()
                    val request = MediaRequest()
                    request.mediaType = imageType
                    intent = contract.createIntent(activity, request)
                  } else {
                    intent = Intent("android.intent.action.GET_CONTENT")
                    intent.type = "image/*"
                  }
                  activity.startActivityForResult(intent, 2342)
                }
              }
            } else if (!delegate.k(options, null, result)) {
              io.flutter.plugins.imagepicker.b_2.a(result)
            } else {
              // When delegate.j() is true and CAMERA is not granted (checkSelfPermission differs
              // from PERMISSION_GRANTED, which is 0), permission is requested and the method
              // returns before delegate.h() runs.
              if (delegate.j()) {
                val permissionManager = delegate.i as io.flutter.plugins.imagepicker.`b_2$a`
                if (PermissionCheck.checkSelfPermission(permissionManager.`val$a`, "android.permission.CAMERA") != 0) {
                  PermissionRequest.requestPermissions(permissionManager.`val$a`, arrayOf("android.permission.CAMERA"), 2345)
                  return
                }
              }
              delegate.h()
            }
          }
        }
        return
      }
      9 -> {
        val api = target as io.flutter.plugins.pathprovider.Messages.a_2
        var wrapped: ArrayList<Any?> = ArrayList()
        try {
          val context: Context = (api as io.flutter.plugins.pathprovider.a_2).a
          // Mode 0 is MODE_PRIVATE; a null result falls back to an app_flutter path under dataDir.
          val dir = context.getDir("flutter", 0)
          wrapped.add(0, (if (dir == null) File(context.dataDir.path, "app_flutter") else dir).path)
        } catch (e: Throwable) {
          wrapped = io.flutter.plugins.pathprovider.Messages.a(e)
        }
        reply.reply(wrapped)
        return
      }
      else -> {
        val api = target as io.flutter.plugins.urllauncher.Messages.c_2
        var wrapped: ArrayList<Any?> = ArrayList()
        val args = message as ArrayList<*>
        val url = args[0] as String?
        val useWebView = args[1] as Boolean?
        val webViewOptions = args[2] as io.flutter.plugins.urllauncher.Messages.d_2?
        val browserOptions = args[3] as io.flutter.plugins.urllauncher.Messages.a_2?
        try {
          // All four decoded arguments go to a_2.d, and its return value becomes the reply
          // payload.
          wrapped.add(0, (api as io.flutter.plugins.urllauncher.a_2).d(url, useWebView, webViewOptions, browserOptions))
        } catch (e: Throwable) {
          wrapped = io.flutter.plugins.urllauncher.Messages.a(e)
        }
        reply.reply(wrapped)
        return
      }
    }
  }

  override fun apply(d: Double): Double {
    // Runs the color space's electro-optical transfer function, turning an encoded value back into
    // a linear one.
    return (target as ColorSpace.Rgb).eotf.applyAsDouble(d)
  }

  override fun start(emitter: Completion.Emitter) {
    val activity = target as StorefrontQuizActivity

            // Marks the quiz for this mapping and package as INCOMPLETE each time the source
            // starts, before the disposed check.
            ContentDatabase.instance.updateQuizStatus(activity.mappingId, activity.packageId, "INCOMPLETE")

        if (!emitter.isDisposed()) {
            emitter.complete()
        }
  }

  override fun invoke(listener: Any?) {
    val info = target as com.google.android.exoplayer2.i_2
    (listener as com.google.android.exoplayer2.x_2.c_2).N(info)
  }

  override fun onSuccess(result: Any?) {
    // result must be a Boolean or null before it is handed to the static RemoteConfigManager.a.
    RemoteConfigManager.a(target as RemoteConfigManager, result as Boolean?)
  }
}
