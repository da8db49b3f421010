package com.caldanix.android.downloads.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class FlowCollectOnceCoroutine(
    private val sheetState: ModalBottomSheetState
) {
    suspend fun run() {
        // Hides the sheet once and returns; nothing here repeats it.
        sheetState.hide()
    }
}
