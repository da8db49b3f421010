/*
 * Checkbox change handler that reports three values: the issue id of the pager's current page, the
 * sub-issue id at its fixed index, and the new checked flag.
 */
package app.solralix

import app.pager.PagerState
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue

class SubIssueClickLambda(
    private val onSubIssueSelected: (Int, Int, Boolean) -> Unit,
    private val issues: List<SolraLixIssue>,
    private val pagerState: PagerState,
    private val subIssues: List<SolraLixSubIssue>,
    private val index: Int
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The page is read when the handler is called, not when it is built, so the issue id
        // follows the pager.
        onSubIssueSelected(
            issues[pagerState.currentPage].issueId,
            subIssues[index].subIssueId,
            checked
        )
    }
}
