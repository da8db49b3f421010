/*
 * A Flutter plugin that answers calls on the "rotation_check" method channel. Attaching to the
 * engine stores the application context and registers this object as the handler, and detaching
 * unregisters it. A call returns the Android release string, whether auto-rotate is off, or
 * notImplemented for any other method.
 */
package rotationcheck

import android.content.Context
import android.os.Build
import android.provider.Settings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** RotationCheckPlugin */
class RotationCheckPlugin : FlutterPlugin, MethodCallHandler {
  private lateinit var channel: MethodChannel
  /**
   * The application context, kept for the content resolver read in isRotationLocked.
   */
  private lateinit var context: Context
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "rotation_check")
    channel.setMethodCallHandler(this)


  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else if(call.method=="isRotationLocked"){
      // Reports whether the system auto-rotate setting is switched off
      result.success(Settings.System.getInt(context.contentResolver,
              Settings.System.ACCELEROMETER_ROTATION, 0) == 0)

    } else {
      // Unknown method names get notImplemented, which the Dart side receives as a
      // MissingPluginException.
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
