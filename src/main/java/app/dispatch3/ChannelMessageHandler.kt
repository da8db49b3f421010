/*
 * Lets one class answer several message channels, with kind choosing the branch in e(). The other
 * interface methods ignore kind and only cast target. In e(), each branch turns the incoming
 * message into a call on target, then replies through reply.a with either a list holding the
 * result or an error list built from the caught throwable. Kind 3 hands its reply to a wrapper
 * instead and runs the work on FlutterFirebasePlugin's cached thread pool.
 */
package app.dispatch3

import android.app.Activity
import android.hardware.camera2.CameraAccessException
import app.config.u2_2
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.util.ArrayList
import java.util.Collections
import ql.g_2

class ChannelMessageHandler(
    val target: Any?,
    val kind: Int
) : ql.e<Any?>, qi.m_2.a_2<Any?>, ra0.c_2.c_3<Any?> {
    /**
     * kind is not checked here; target must be a one-argument function, and it receives the
     * message as is.
     */
    override fun onSuccess(message: Any?)
    {
        (target as Function1<Any?, Any?>).invoke(message)
    }

    override fun e(
        message: Any?,
        reply: ra0.b_2<Any?>
    ) {
        when (kind) {
            2 -> {
                val arg = target as Messages.a_2
                var listResult: ArrayList<Any?> = ArrayList()
                try {
                    val activity: Activity? = (arg as io.flutter.plugins.camera.b_2).a
                    // A null activity gives an empty camera list rather than an error.
                    val cameraList: List<*> =
                        if (activity == null) Collections.emptyList<Any?>()
                        else try
                        {
                            io.flutter.plugins.camera.f_2.a(activity)
                        } catch (e: CameraAccessException) {
                            // Rewrapping the checked camera exception lets the outer catch turn it
                            // into an error reply like any other failure.
                            throw RuntimeException(e)
                        }
                    // On success the reply is a one-element list whose only item is the camera
                    // list; on failure the whole list is replaced by Messages.b(e).
                    listResult.add(0, cameraList)
                } catch (e: Throwable) {
                    listResult = Messages.b(e)
                }
                reply.a(listResult)
            }
            3 -> {
                val api = target as GeneratedAndroidFirebaseCore.b_2
                val listResult2 = ArrayList<Any?>()
                val wrapped = GeneratedAndroidFirebaseCore.b_2.c(listResult2, reply)
                val plugin = api as io.flutter.plugins.firebase.core.a_2
                val taskCompletionSource = g_2<Any?>()
                // The task runs on the pool, and the completion source is shared with the d call
                // below, which receives the wrapped reply.
                FlutterFirebasePlugin.cachedThreadPool.execute(y2.v_2(9, plugin, taskCompletionSource))
                io.flutter.plugins.firebase.core.a_2.d(taskCompletionSource, wrapped)
            }
            else -> {
                val arg = target as tb0.c_2

                // The message must be a list with at least two entries, a nullable string list
                // then options; these casts sit outside the try, so a malformed message throws
                // instead of producing an error reply.
                val structuredArgs = message as List<*>
                val list = structuredArgs[0] as List<String>?
                val options = structuredArgs[1] as SharedPreferencesPigeonOptions


                val listResult3: List<Any?>
                try {
                    listResult3 = listOf(arg.m(list, options))
                } catch (e: Throwable) {
                    val wrapped = u2_2.j(e)
                    reply.a(wrapped)
                    // Returning here means reply.a is called exactly once, with the error list.
                    return
                }
                reply.a(listResult3)
            }
        }
    }

    /**
     * The cache object is cast and given the target media item through Q.
     */
    override fun invoke(cache: Any?) {
        val mediaItem = target as com.google.android.exoplayer2.s_2
        (cache as com.google.android.exoplayer2.x_2.c_2).Q(mediaItem)
    }

}
