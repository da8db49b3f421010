package com.caldanix.android.downloads.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as z3_2

@OptIn(ExperimentalMaterialApi::class)
class FlowCollectOnceCoroutine(
    private val repo: z3_2
) {
    suspend fun run() {
        // Calls c() once and returns; nothing here repeats it.
        repo.hide()
    }
}
