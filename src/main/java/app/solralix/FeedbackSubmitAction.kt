/*
 * Handles a submit. Text of 1 to 49 characters is refused: a ScrollToEndCoroutine is launched and
 * errorVisible is set. Otherwise, unless nothing is typed and no issue has a selected sub-issue,
 * onSubmit gets the selected sub-issue ids and the text, or null in place of empty text.
 */
package app.solralix

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedbackSubmitAction(
    private val scope: CoroutineScope,
    private val issues: List<SolraLixIssue>,
    private val onSubmit: (List<Int>, String?) -> Unit,
    private val inputText: MutableState<String>,
    private val listState: LazyListState,
    private val subIssues: List<SolraLixSubIssue>,
    private val errorVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val charCount = inputText.value.length

        when {
            // For 20 characters this branch runs; 0 characters or 50 and more fall to the else
            // branch.
            charCount > 0 && charCount < 50 -> {
                scope.launch(
                    block = ScrollToEndCoroutine(
                        listState,
                        subIssues
                    )
                )

                errorVisible.value = true
            }

            else -> {
                if (inputText.value.isEmpty() && issues.none { it.hasSelectedSubIssue() }) return
                // Ids keep issue order, then sub-issue order: sub-issues [1 selected, 2 not] and
                // [3 selected] give [1, 3].
                val selectedIssueIds = issues.flatMap { issue ->
                    issue.subIssues
                }.mapNotNull { subIssue -> subIssue.id.takeIf { subIssue.isSelected } }

                val issueText = inputText.value.takeIf {
                    it.isNotEmpty()
                }

                onSubmit(selectedIssueIds, issueText)
            }
        }
    }
}
