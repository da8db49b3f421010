package com.caldanix.android.flutter

import android.os.Handler
import android.os.Looper
import app.flutter.bridge.MethodCallHandler
import com.google.gson.Gson
import eventlog.sendJsonEvent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Flutter checkout host; its bridge is MethodCallHandler (onTrackEvent / logout / finishActivity). */
class CheckoutFlutterActivity : FlutterActivity() {

    companion object {
        /** Extra parameters handed to the checkout screen. */
        var extraParams: HashMap<String, Any?>? = null
    }

    val handler = Handler(Looper.getMainLooper())
    private var channel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_activity")
        channel?.setMethodCallHandler(MethodCallHandler(this))
    }

    /** Sends the event named in the call's "eventName" with the string map in its "data" JSON. */
    fun trackEvent(call: MethodCall) {
        try {
            val data = call.arguments as Map<String, String>
            val jsonData = Gson().fromJson(data["data"], HashMap::class.java) as Map<String, Any?>
            val eventName = data["eventName"] as String
            CoroutineScope(Dispatchers.IO).launch {
                sendJsonEvent(HashMap(jsonData), this@CheckoutFlutterActivity, eventName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
