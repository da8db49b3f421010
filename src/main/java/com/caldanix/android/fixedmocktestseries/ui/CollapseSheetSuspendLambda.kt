/*
 * Suspending action that calls show() on the stored sheet state; the coroutine scope it receives
 * is not used.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class CollapseSheetSuspendLambda(
    val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
