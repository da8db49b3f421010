/*
 * Gives each lazy-list item the hash code of its sub-issue as its key.
 */
package app.solralix

import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue

class SubIssueKeyLambda(private val subIssues: List<SolraLixSubIssue>) : (Int) -> Any {

    override fun invoke(index: Int): Any = subIssues[index].hashCode()
}
