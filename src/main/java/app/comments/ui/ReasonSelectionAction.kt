/*
 * Records the chosen reason: the first pick raises the selected flag, and every pick replaces the
 * stored reason.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

internal class ReasonSelectionAction(
    private val reasonSelected: MutableState<Boolean>,
    private val selectedReason: MutableState<RepoReasonItem?>
) : (RepoReasonItem) -> Unit {
    override fun invoke(newAns: RepoReasonItem) {
        // It writes only when the flag is false, so later picks skip a redundant state write and
        // the flag is never cleared here.
        if (!reasonSelected.value) reasonSelected.value = true
        selectedReason.value = newAns
    }
}
