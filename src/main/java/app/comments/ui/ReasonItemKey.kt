/*
 * Produces a list key for a report reason from the item's hashCode alone and ignores its index, so
 * equal reasons yield equal keys.
 */
package app.comments.ui

import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

internal class ReasonItemKey : Function2<Int, RepoReasonItem, Int> {
    override fun invoke(index: Int, item: RepoReasonItem): Int = item.hashCode()

    companion object {
        val Instance = ReasonItemKey()
    }
}
