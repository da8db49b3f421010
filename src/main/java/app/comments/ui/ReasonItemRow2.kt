/*
 * Renders the reason at the given index. The reason shows as selected when it equals the current
 * selection, and choosing it updates the shared states through ReasonSelectedAction.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

@Composable
private fun LazyItemScope.ReasonItemRow2(
    reasons: List<RepoReasonItem>,
    reasonSelected: MutableState<Boolean>,
    selectedReason: MutableState<RepoReasonItem?>,
    index: Int
) {
    val reason = reasons[index]
    var isSelected = selectedReason.value == reason
    // remember, keyed on both state objects, keeps one callback instance across recompositions
    // until either state object is replaced.
    val onSelected = remember(reasonSelected, selectedReason) {
        ReasonSelectedAction(reasonSelected, selectedReason)
    }
    showReasonItem(
        reason,
        reason.reason,
        isSelected,
        onSelected
    )
}
