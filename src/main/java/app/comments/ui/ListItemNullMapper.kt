package app.comments.ui

import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

/**
 * Content type lookup for the reasons list: reads the item at the index and gives no
 * content type.
 */
class ListItemNullMapper(private val items: List<RepoReasonItem?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // A null content type puts every reason row in one reuse group.
        return null
    }
}
