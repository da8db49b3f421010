/*
 * Fills the feedback dialog's lazy list. It hands subIssues.size entries to LazyListScope.c, keyed
 * by SubIssueKeyLambda and built by SubIssueItemsLambda with the selection callback, issues and
 * listener. It then adds one trailing item holding FeedbackInputItem, so the input item's position
 * follows the sub-issue count.
 */
package app.solralix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue

class FeedbackIssueListContent(
    private val subIssues: List<SolraLixSubIssue>,
    private val onSubIssueSelected: (Int, Int, Boolean) -> Unit,
    private val issues: List<SolraLixIssue>,
    private val issueListener: xf.i_2,
    private val errorVisible: MutableState<Boolean>,
    private val inputText: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(feedbackListModel: LazyListScope) {
        val keyLambda = SubIssueKeyLambda(subIssues)
        val itemsLambda = SubIssueItemsLambda(
            subIssues,
            onSubIssueSelected,
            issues,
            issueListener
        )
        val listItems = x1.a_2(
            -144296826,
            itemsLambda,
            true
        )

        LazyListScope.c(
            feedbackListModel,
            subIssues.size,
            keyLambda,
            listItems
        )

        val inputContent = FeedbackInputItem(errorVisible, inputText)

        val inputItem = x1.a_2(
            1579497469,
            inputContent,
            true
        )
        // Null key and content type leave this single item unkeyed; it is added after the
        // sub-issues, so it comes last.
        feedbackListModel.item(null, null, inputItem)
    }
}
