package com.caldanix.android.activities.videoModule.answer_writing

import android.os.Bundle
import android.view.WindowManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class CustomFlutterActivity : FlutterActivity() {

    /**
     * Shared by every instance: a replacement applies to each activity created afterwards until it
     * is replaced again.
     */
    companion object {
        /**
         * Extra configuration applied to the engine after the plugins are registered.
         * Does nothing unless replaced by the caller.
         */
        @JvmField
        var engineConfigurator: (FlutterEngine) -> Unit = { }
    }

    override fun shouldHandleDeeplinking(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resize the layout when the keyboard appears and show the keyboard
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Anything that checks for recreation must look up this exact string key.
        outState.putBoolean("Constants.IS_RECREATED", true)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // Runs after plugin registration, so the configurator receives an engine with the
        // generated plugins already attached.
        engineConfigurator(flutterEngine)
    }

}
