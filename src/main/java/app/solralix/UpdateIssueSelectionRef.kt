/*
 * Toggles one sub-issue's selection inside the view model's state. It copies the issue list from
 * the current Resource data and finds the issue by id, then the sub-issue with that id whose
 * selection differs from isChecked. It swaps in copies built by withSelection and withSubIssues,
 * and stores Resource.success of the response carrying the new list.
 */
package app.solralix

import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import app.core.Resource

class UpdateIssueSelectionRef(
    private val viewModel: SolraLixDialogViewModel
) : (Int, Int, Boolean) -> Unit {

    override operator fun invoke(issueId: Int, subIssueId: Int, isChecked: Boolean) {
        val reflection = viewModel.state
        val response = (reflection.value as Resource<*>).data
                as SolraLixResponse?

        val currentIssues = response?.issues ?: emptyList()
        val updatedIssues = currentIssues.toMutableList()

        val issueIndex = updatedIssues.indexOfFirst { it.id == issueId }

        if (issueIndex != -1) {
            val issue = updatedIssues[issueIndex]
            val subIssues = issue.subIssues.toMutableList()

            // Matching only a differing selection leaves the lists unchanged on a repeat call:
            // checking an already selected sub-issue finds index -1.
            val subIssueIndex = subIssues.indexOfFirst {
                it.id == subIssueId && it.isSelected != isChecked
            }

            if (subIssueIndex != -1) {
                val subIssue = subIssues[subIssueIndex]
                val updatedSubIssue = SolraLixSubIssue.withSelection(subIssue, isChecked)
                subIssues[subIssueIndex] = updatedSubIssue

                val updatedIssue = SolraLixIssue.withSubIssues(issue, subIssues)
                updatedIssues[issueIndex] = updatedIssue
            }
        }

        val stateResponse = (reflection.value as Resource<*>).data as SolraLixResponse?
        val updatedResponse = stateResponse?.let { r ->
            SolraLixResponse.withIssues(r, updatedIssues)
        }

        // State is reassigned even when nothing changed; null data yields Resource.success(null).
        val newState = Resource.success(updatedResponse)
        reflection.value = newState
    }
}
