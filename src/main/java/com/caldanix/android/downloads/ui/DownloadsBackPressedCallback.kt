/*
 * Handles back on the downloads course screen. A visible bottom sheet is hidden first; otherwise
 * the callback unregisters itself, logs time spent and interaction, and dispatches back again.
 */
package com.caldanix.android.downloads.ui

import app.analytics.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import com.caldanix.android.models.moEngage.MoEngageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class DownloadsBackPressedCallback(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val activity: DownloadsCourseActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // While the sheet is visible, back only hides it and this callback stays registered.
        if (sheetState.isVisible) {
            scope.launch { sheetState.hide() }
            return
        }
        // Removing the callback first lets the back dispatched at the end reach the next handler
        // instead of coming back here.
        remove()
        // Gives whole seconds since createdAt; for example, 4500 ms elapsed gives 4 after integer
        // division.
        val span = (System.currentTimeMillis() - activity.createdAt) / 1000
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.BackDownloadsTapped(
                timeSpent = span,
                interacted = activity.hasLoaded,
                source = activity.sourceScreen
            )
        )
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
