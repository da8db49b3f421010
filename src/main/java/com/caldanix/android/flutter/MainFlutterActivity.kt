package com.caldanix.android.flutter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.flutter.bridge.FlutterMethodCallHandler
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * The Flutter main host after the splash (login, home and store). Calls from Dart on
 * "native_activity" go to FlutterMethodCallHandler.
 */
@AndroidEntryPoint
class MainFlutterActivity : Hilt_MainFlutterActivity() {

    /** Set by injection; LibraryCourseSaver replaces the stored library through it. */
    @JvmField
    var libraryRepo: Any? = null

    val uiHandler = Handler(Looper.getMainLooper())

    val continueStudyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private var channel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        channel?.setMethodCallHandler(null)
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_activity")
        channel?.setMethodCallHandler(FlutterMethodCallHandler(this))
    }

    companion object {
        /** Opens the Flutter main host at its start route; tab names the section to show. */
        @JvmStatic
        fun newIntent(context: Context, tab: String?): Intent =
            Intent(context, MainFlutterActivity::class.java)
                .putExtra("route", "/splash")
                .putExtra("fragTag", tab)
    }
}
