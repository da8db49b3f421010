/*
 * Adapts one untyped target to several callback interfaces. Each override casts target to the type
 * it needs and forwards to it, so calling an override whose cast does not fit throws
 * ClassCastException. The kind field matters only in onMessage, where it picks one of three
 * channel handlers. Each handler decodes its argument list and does its work. It then replies with
 * a list that holds the result at index 0, or with an encoded error list if anything threw.
 */
package app.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.ColorSpace
import android.net.Uri
import async.CompletionSource
import channel.MessageChannel
import channel.Reply
import color.DoubleTransform
import com.caldanix.android.testseries.StorefrontQuizActivity
import deferred.AvailabilityHandler
import deferred.DeferredValue
import deferred.PendingValue
import emitter.Completion
import io.flutter.plugins.camera.Messages
import java.io.File
import permissions.ResultCallback
import proxy.DeferredProxy
import tasks.FailureListener
import testseries.db.ContentDatabase
import util.Consumer
import util.ListenerSet

/// Shared callback object; [target] is the wrapped receiver and [kind] picks the message handler variant.
class TaggedDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : DoubleTransform, ListenerSet.Event, Consumer, DeferredValue, FailureListener, CompletionSource, ResultCallback, MessageChannel.Handler {
  /**
   * Under the proxy's lock, the handler is recorded while the delegate is still pending, and in
   * every case it is also registered on the current delegate.
   */
  override fun whenAvailable(handler: AvailabilityHandler) {
    val proxy = target as DeferredProxy
    synchronized(proxy) {
      // handlers registered before the real value exists are kept for later
      if (proxy.delegate is PendingValue) {
        proxy.pendingHandlers.add(handler)
      }
      proxy.delegate.whenAvailable(handler)
    }
  }

  override fun accept(listener: Any?) {
    val error = target as Exception
    (listener as com.google.android.exoplayer2.drm.c_2.a_2).e(error)
  }

  /**
   * errorCode is not used; only the description is forwarded, together with the fixed code
   * cameraAccess and the camera's stored pending result.
   */
  override fun onResult(errorCode: String?, errorDescription: String?) {
    val camera = target as io.flutter.plugins.camera.a_2
    val pendingResult: Messages.q_2<String> = camera.z
    camera.h.a(pendingResult, "cameraAccess", errorDescription)
  }

  override fun start(emitter: Completion.Emitter) {
    val activity = target as StorefrontQuizActivity

        // The lookup runs only while quizData is still null, so later starts reuse the loaded
        // data.
        if (activity.quizData == null) {
            val type = activity.type
            // For type "1" the child id is overwritten with the mapping id, so the lookup then
            // passes mappingId twice.
            if (type != null && type == "1") {
                activity.quizChildId = activity.mappingId
            }
            activity.quizData = ContentDatabase.instance.findQuizData(activity.quizChildId, activity.mappingId, activity.packageId)
        }
        // The database work has already run when a disposed emitter is skipped; only the
        // completion signal is dropped.
        if (!emitter.isDisposed()) {
            emitter.complete()
        }
  }

  override fun onMessage(message: Any?, reply: Reply) {
    when (kind) {
      7 -> {
        val api = target as Messages.a_2
        var wrapped: ArrayList<Any?> = ArrayList()
        val mode = (message as ArrayList<*>)[0] as Messages.k_2
        try {
          val camera = (api as io.flutter.plugins.camera.b_2).g
          var value = 1
          val ordinal = mode.ordinal
          // Ordinal 0 maps to 1 and ordinal 1 to 2; any other ordinal throws, and the catch turns
          // that into an error reply.
          if (ordinal != 0) {
            if (ordinal != 1) {
              throw IllegalStateException("Unreachable code")
            }
            value = 2
          }
          camera.m(value)
          wrapped.add(0, null)
        } catch (e: Throwable) {
          wrapped = Messages.b(e)
        }
        reply.reply(wrapped)
        return
      }
      8 -> {
        val api = target as io.flutter.plugins.pathprovider.Messages.a_2
        var wrapped: ArrayList<Any?> = ArrayList()
        try {
          val context: Context = (api as io.flutter.plugins.pathprovider.a_2).a
          val filesDir = context.filesDir
          // If filesDir is null, the path of a files directory under dataDir is sent instead.
          wrapped.add(0, (if (filesDir == null) File(context.dataDir.path, "files") else filesDir).path)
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
        @Suppress("UNCHECKED_CAST")
        val headers = args[1] as Map<String, String>?
        try {
          val launcher = api as io.flutter.plugins.urllauncher.a_2
          // A null c throws inside the try, so the caller gets an error reply rather than false.
          if (launcher.c == null) {
            throw io.flutter.plugins.urllauncher.Messages.FlutterError()
          }
          val intent = Intent("android.intent.action.VIEW").setData(Uri.parse(url))
            .putExtra("com.android.browser.headers", io.flutter.plugins.urllauncher.a_2.c(headers))
          // Only ActivityNotFoundException yields false; other exceptions from startActivity reach
          // the outer catch.
          val launched: Boolean = try {
            launcher.c.startActivity(intent)
            true
          } catch (e: ActivityNotFoundException) {
            false
          }
          wrapped.add(0, launched)
        } catch (e: Throwable) {
          wrapped = io.flutter.plugins.urllauncher.Messages.a(e)
        }
        reply.reply(wrapped)
        return
      }
    }
  }

  /**
   * The exception is not inspected; the target callback is always invoked with an empty string.
   */
  override fun onFailure(e: Exception) {
    @Suppress("UNCHECKED_CAST")
    val callback = target as (String) -> Any?
    callback.invoke("")
  }

  /**
   * Runs the color space's opto-electronic transfer function, converting a linear value to its
   * encoded form.
   */
  override fun apply(d: Double): Double {
    return (target as ColorSpace.Rgb).oetf.applyAsDouble(d)
  }

  override fun invoke(listener: Any?) {
    val items = target as List<*>
    (listener as com.google.android.exoplayer2.x_2.c_2).V(items)
  }
}
