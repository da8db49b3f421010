package app.flutter.bridge

import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.CheckoutFlutterActivity
import app.utils.AppUtils
import ra0.j_2
import ra0.l_2

class MethodCallHandler(val activity: CheckoutFlutterActivity) :
	l_2.c_2 {
	/**
	 * Method names other than the three below are ignored, and result is not used here.
	 */
	override fun onMethodCall(call: j_2, result: l_2.d_2) {
		val extraParams = CheckoutFlutterActivity.extraParams
		val checkoutFlutterActivity = activity
		when (call.a) {
			"onTrackEvent" -> {
				val runnable = Runnable {
					checkoutFlutterActivity.trackEvent(call)
				}
				// Tracking runs one second later on the activity's handler, not inside this call.
				checkoutFlutterActivity.handler.postDelayed(runnable, 1000L)
			}

			"logout" -> {
				val preferences = AppController.getInstance2().getPreferences()
				// Stored preferences are cleared before logout runs.
				preferences.clear()
				AppUtils.logout(checkoutFlutterActivity.applicationContext)
			}

			"finishActivity" -> checkoutFlutterActivity.finish()
		}
	}
}
