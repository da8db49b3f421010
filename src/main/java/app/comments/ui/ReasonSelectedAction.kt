/*
 * A selection callback for a reason. It raises the reasonSelected flag on the first pick and
 * stores the chosen reason, replacing any earlier choice.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

internal class ReasonSelectedAction(
    private val reasonSelected: MutableState<Boolean>,
    private val selectedReason: MutableState<RepoReasonItem?>
) : (RepoReasonItem) -> Unit {
    override fun invoke(newAns: RepoReasonItem) {
        // The flag is written only while it is false, so later picks leave it as it is.
        if (!reasonSelected.value) {
            reasonSelected.value = true
        }
        selectedReason.value = newAns
    }
}
