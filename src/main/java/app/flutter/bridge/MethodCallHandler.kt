/*
 * Handles Flutter channel calls for the checkout activity by method name; names not listed fall
 * through with no action.
 */
package app.flutter.bridge

import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.CheckoutFlutterActivity
import app.utils.AppUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MethodCallHandler(val activity: CheckoutFlutterActivity) :
	MethodChannel.MethodCallHandler {
	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
		val extraParams = CheckoutFlutterActivity.extraParams
		val checkoutFlutterActivity = activity
		when (call.method) {
			"onTrackEvent" -> {
				val runnable = Runnable {
					checkoutFlutterActivity.trackEvent(call)
				}
				// Tracking is deferred one second on the activity's handler instead of running at
				// once.
				checkoutFlutterActivity.handler.postDelayed(runnable, 1000L)
			}

			"logout" -> {
				val preferences = AppController.getInstance().getPreferences()
				// The stored session is cleared before the app-level logout runs.
				preferences.clearSession()
				AppUtils.logout(checkoutFlutterActivity.applicationContext)
			}

			"finishActivity" -> checkoutFlutterActivity.finish()
		}
	}
}
