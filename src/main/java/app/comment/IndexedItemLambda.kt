package app.comment

import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.ItemHashKeyFactory

/** Passes a position and the item at that position to the given function. */
class IndexedItemLambda(
    private val items: List<Comment>,
    private val action: ItemHashKeyFactory,
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException if index is outside items.
        val item = items[index]
        return action.invoke(index, item)
    }
}
