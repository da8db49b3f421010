/*
 * Draws one row of a lazy list of report reasons. The item at the given index is passed to
 * ReportReasonItem and marked selected when it equals the value in selectedReason. Its click
 * handler comes from obtainReasonSelectionAction, built over both shared states.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

class ReasonItemRow(
    val reasons: List<RepoReasonItem>,
    val reasonState: MutableState<RepoReasonItem?>,
    val selectedReason: MutableState<RepoReasonItem?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = reasons[index]
        val reason = item.reason
        val isSelected = selectedReason.value == item

        ReportReasonItem(
            item = item,
            reason = reason,
            selected = isSelected,
            onClick = remember(reasonState, selectedReason) {
                obtainReasonSelectionAction(
                    reasonState,
                    selectedReason,
                )
            }
        )
    }
}
