/*
 * Routes several listener and message-channel callbacks to a target object whose class depends on
 * the callback and, for channel messages, on type. Each channel message carries its argument as
 * the first element of a list. The handler calls the target and replies either with a list holding
 * the result at element 0 or with the error list that the matching Messages helper builds from the
 * thrown exception. The rating, listener-event and success callbacks ignore type.
 */
package app.ui2

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import com.cynerix.ivs.common.views.RatingBar
import io.flutter.plugins.camera.Messages
import java.util.ArrayList

class PluginCallHandler(val target: Any, val type: Int) : RatingBar.RatingChangeListener,
    qi.ListenerRegistry.ListenerEvent<Any?>, ql.SuccessListener<Any?>,
    ra0.MessageChannel.IncomingHandler<Any?> {

    override fun onMessage(obj: Any?, reply: ra0.MessageReply<Any?>) {
        // Type 3 goes to the camera API, 4 to the in-app purchase API, and any other value removes
        // a shared-preferences key; the target and argument casts sit outside the try, so a
        // mismatch throws instead of replying.
        when (this.type) {
            3 -> {
                val globalApi = this.target as Messages.a_2
                var list = ArrayList<Any?>()
                val cameraName = (obj as ArrayList<*>)[0] as String?
                try {
                    val impl = globalApi as io.flutter.plugins.camera.b_2
                    try {
                        impl.g.j(
                            va0.CameraInfo(
                                cameraName,
                                impl.a.getSystemService("camera") as CameraManager
                            )
                        )
                    } catch (e1: CameraAccessException) {
                        // Rewrapped as a FlutterError so the outer catch turns it into the
                        // channel's error reply like any other failure.
                        throw Messages.FlutterError(null, "CameraAccessException", e1.message)
                    }
                    // Success replies with a single null element.
                    list.add(0, null)
                } catch (e1: Throwable) {
                    list = Messages.b(e1)
                }
                reply.send(list)
            }

            4 -> {
                val inAppPurchaseApi = this.target as io.flutter.plugins.inapppurchase.Messages.a_2
                var list = ArrayList<Any?>()
                val productId = (obj as ArrayList<*>)[0] as String?
                try {
                    // The reply holds whatever d returns for the id.
                    list.add(0, (inAppPurchaseApi as io.flutter.plugins.inapppurchase.p_2).d(productId))
                } catch (e1: Throwable) {
                    list = io.flutter.plugins.inapppurchase.Messages.b(e1)
                }
                reply.send(list)
            }

            else -> {
                val sharedPreferencesApi = this.target as io.flutter.plugins.sharedpreferences.Messages.b_2
                var list = ArrayList<Any?>()
                val key = (obj as ArrayList<*>)[0] as String?
                try {
                    val impl = sharedPreferencesApi as io.flutter.plugins.sharedpreferences.a_2
                    // commit writes synchronously, and its Boolean result becomes the only reply
                    // element.
                    list.add(0, impl.a.edit().remove(key).commit())
                } catch (e1: Throwable) {
                    list = io.flutter.plugins.sharedpreferences.Messages.a(e1)
                }
                reply.send(list)
            }
        }
    }

    override fun onRatingChanged() {
        val settingsFragment = this.target as SettingsFragment
        settingsFragment.applySelection()
    }

    /**
     * The cast throws unless the event is a PlayerEventListener; otherwise nothing happens.
     */
    override fun invoke(obj: Any?) {
        // Nothing to notify; the listener only has to be present
        obj as app.bridge3.PlayerEventListener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(obj: Any?) {
        // Passes the success value unchanged to the target, which must be a one-argument function.
        val function1 = this.target as Function1<Any?, Any?>
        function1.invoke(obj)
    }
}
