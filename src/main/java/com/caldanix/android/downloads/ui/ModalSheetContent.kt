/*
 * Chooses the bottom sheet's body. While the sheet is visible, it shows the filter list with an
 * apply action; otherwise it composes only a small spacer. The apply action is a
 * DownloadFilterApplier wired to the same sheet state, coroutine scope and view model, so applying
 * the filter also hides the sheet.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state2.DownloadFilterModel
import app.downloads.compose.FilterSheetContent
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ModalSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val onItemSelected: (DownloadFilterModel?) -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: DownloadViewModel,
    private val filterState: State<SnapshotStateList<DownloadFilterModel>>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (this.sheetState.isVisible) {
            // remember has no keys, but this branch leaves composition when the sheet hides, so a
            // fresh applier is built each time the sheet is shown again.
            val applyFilter = remember {
                DownloadFilterApplier(
                    scope = this.scope,
                    viewModel = this.viewModel,
                    sheetState = this.sheetState,
                )
            }
            FilterSheetContent(
                this.sheetState,
                this.filterState.value,
                this.onItemSelected,
                applyFilter,
            )
        } else {
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
