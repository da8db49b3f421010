/*
 * Suspends until the add-on sheet finishes hiding, without touching price or selection state.
 */
package com.caldanix.android.alsalor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun RefreshAddOnsSuspend(addOnStoreSheet: ModalBottomSheetState) {
    addOnStoreSheet.hide()
}
