/*
 * Routes callbacks from four interfaces into one object, casting the constructor's `context` to
 * the type each callback needs. A mismatched `context` throws ClassCastException. `e` uses `kind`
 * to choose a camera value read, an image-picker media pick, an external-files-directory lookup,
 * or a close broadcast for the URL launcher. `f` reports a dynamic-link error to a channel, or
 * stores it when no channel exists yet.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import com.google.android.exoplayer2.x_2
import io.flutter.plugins.camera.Messages
import java.io.File
import java.util.ArrayList
import java.util.HashMap

// One shared callback object; [kind] selects which message handler it serves.
class ResultDispatcher(val context: Any, val kind: Int) : lg.a_2.a_3, qi.m_2.a_2,
	ra0.c_2.c_3, ql.d_2 {
	/**
	 * The error map always has code "unknown". A non-null exception whose message is null stores a
	 * null message rather than the default text.
	 */
	override fun f(e: Exception?) {
		val activityPluginBinding = context as nb0.a_2
		val link: HashMap<String, Any?> = HashMap<String, Any?>()
		link.put("code", "unknown")
		if (e != null) {
			link.put("message", e.message)
		} else {
			link.put("message", "An unknown error has occurred.")
		}
		val channel: ra0.l_2? = activityPluginBinding.d
		if (channel != null) {
			channel.a(
				"FirebaseDynamicLink#onLinkError",
				link,
				null,
			)
		} else {
			// No channel yet: keep the error until one is attached.
			activityPluginBinding.c = link
		}
	}

	override fun e(message: Any?, result: ra0.b_2) {
		when (kind) {
			3 -> {
				val pigeonResult = context as Messages.a_2
				var wrapped = ArrayList<Any?>()
				try {
					pigeonResult as io.flutter.plugins.camera.b_2 // the implementation
					// This is the same read as the camera branch of the other dispatcher, except
					// that it takes field `e` instead of `f`.
					wrapped.add(0, pigeonResult.g.a.f().e.toDouble())
				} catch (exception: Throwable) {
					wrapped = Messages.b(exception)
				}
				result.a(wrapped)
			}

			5 -> {
				val pigeonResult = context as io.flutter.plugins.imagepicker.Messages.e
				val wrapped = ArrayList<Any?>()
				val args = message as ArrayList<Any?>?
				val optionsArg = args!![0] as io.flutter.plugins.imagepicker.Messages.g_2
				val ImageSelectionOptionsArg = args[1] as io.flutter.plugins.imagepicker.Messages.d_2
				val callback = io.flutter.plugins.imagepicker.g_2(wrapped, result)
				val activityState = (pigeonResult as io.flutter.plugins.imagepicker.c_2).b
				// The delegate is only usable while an activity is attached.
				val imagePickerApi: io.flutter.plugins.imagepicker.b_2? =
					if (activityState != null && activityState.b != null) activityState.c else null
				if (imagePickerApi == null) {
					callback.b(
						io.flutter.plugins.imagepicker.Messages.FlutterError(
							"no_activity",
							"image_picker plugin requires a foreground activity.",
						),
					)
				} else if (!imagePickerApi.k(optionsArg.a, null, callback)) {
					io.flutter.plugins.imagepicker.b_2.a(callback)
				} else {
					val activity: Activity = imagePickerApi.b
					val pickMediaIntent: Intent
					// When `b` is true, the intent is built through `w`'s picker types, with `a`
					// choosing single or multiple selection and the limit coming from `d_2.a`.
					// When `b` is false, a generic GET_CONTENT intent is used.
					if (ImageSelectionOptionsArg.b) {
						val allowMultiple = ImageSelectionOptionsArg.a
						val mediaTypeArg = w.f_2.b_2.a
						if (allowMultiple) {
							val limit = io.flutter.plugins.imagepicker.d_2.a(ImageSelectionOptionsArg)
							val pickMultipleMedia = w.e(limit)
							val request = v.k_2()
							request.a = mediaTypeArg
							pickMediaIntent = pickMultipleMedia.a(activity, request)
						} else {
							val pickVisualMedia = w.f_2()
							val request = v.k_2()
							request.a = mediaTypeArg
							pickMediaIntent = pickVisualMedia.a(activity, request)
						}
					} else {
						// This path accepts any type, lists video and image as content types in an
						// extra, and uses `a` to allow multiple selections.
						pickMediaIntent = Intent(Intent.ACTION_GET_CONTENT)
						pickMediaIntent.setType("*/*")
						pickMediaIntent.putExtra(
							"CONTENT_TYPE",
							arrayOf("video/*", "image/*"),
						)
						pickMediaIntent.putExtra(
							Intent.EXTRA_ALLOW_MULTIPLE,
							ImageSelectionOptionsArg.a,
						)
					}
					activity.startActivityForResult(
						pickMediaIntent,
						2347,
					)
				}
			}

			6 -> {
				val pigeonResult = context as io.flutter.plugins.pathprovider.Messages.a_2
				var wrapped = ArrayList<Any?>()
				try {
					pigeonResult as io.flutter.plugins.pathprovider.a_2 // implementation of the api
					// `getExternalFilesDir` can return null, for example when shared storage is
					// unavailable, and then the reply holds null.
					val externalFilesDir: File? = pigeonResult.a.getExternalFilesDir(null)
					wrapped.add(0, externalFilesDir?.absolutePath)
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
					pigeonResult.a.sendBroadcast(Intent("close action"))
					wrapped.add(0, null)
				} catch (exception: Throwable) {
					wrapped = io.flutter.plugins.urllauncher.Messages.a(exception)
				}
				result.a(wrapped)
			}
		}
	}

	override fun execute(): Any? {
		// The method runs `a()` on `context`'s `i` for its effect and returns null.
		val flutterLoader = (context as jg.l_2).i
		flutterLoader.a()
		return null
	}

	override fun invoke(listener: Any?) {
		val cl = context as di.d_2
		// The listener must be an `x_2.c_2`. Its `x` receives `context` cast to `di.d_2`.
		val task = listener as x_2.c_2
		task.x(cl)
		return
	}
}
