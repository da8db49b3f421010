/*
 * Hosts the purchase history UI. On creation it registers a receiver for completed downloads, then
 * sets Compose content that builds a nav controller, gets the Hilt view model, requests course
 * status and renders PurchaseHistoryScreen inside AppTheme. The receiver is unregistered in
 * onDestroy.
 */
package com.caldanix.android.purchase.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.caldanix.android.R
import dagger.hilt.android.AndroidEntryPoint
import receiver.ReceiverRegistrar
import theme.AppTheme
import app.utils.AppUtils

@AndroidEntryPoint
class PurchaseHistoryActivity : Hilt_PurchaseHistoryActivity() {

    /**
     * Shows the download-successful toast for each download-complete broadcast, without reading
     * the intent.
     */
    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            AppUtils.showToast(this@PurchaseHistoryActivity, getString(R.string.download_successful), 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the content is set, so a download that finishes while the screen is
        // shown is reported. The matching unregister happens in onDestroy.
        ReceiverRegistrar.register(this, onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        setContent {
            val appNavigator = rememberNavController()
            val viewModel: PurchaseActivityViewModel = hiltViewModel()
            viewModel.loadCourseStatus()
            AppTheme {
                PurchaseHistoryScreen(
                    activity = this,
                    navController = appNavigator,
                    viewModel = viewModel,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(onComplete)
    }
}
