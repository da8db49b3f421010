/*
 * Handles an issue pick in the report dialog: stores its title as the view model's text, marks
 * only issues with that title as selected in the shared list, and resubmits the list.
 */
package app.ui2

import app.chat.ui.AnalyticsConstants
import app.metadata.Issue

class IssueSelectedLambda(
    val reportDialog: ReportDialogFragment
) : Function1<Issue, Unit> {
    override fun invoke(issue: Issue) {
        val dialogFragment = reportDialog
        val viewModelInstance = dialogFragment.viewModel

        viewModelInstance.text = issue.issueTitle

        val list = AnalyticsConstants.q
        for (item in list) {
            item.isSelected = item.issueTitle == issue.issueTitle
        }

        dialogFragment.adapter.submitList(list)
        dialogFragment.adapter.notifyDataSetChanged()
    }
}
