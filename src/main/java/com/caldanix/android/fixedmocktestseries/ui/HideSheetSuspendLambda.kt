/*
 * Suspending action that calls hide() on the stored sheet state; the coroutine scope argument is
 * not used.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetSuspendLambda(
    val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
