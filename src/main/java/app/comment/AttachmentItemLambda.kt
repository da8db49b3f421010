package app.comment

import androidx.compose.runtime.Composable
import model.UserItem
import unnamed.UserItemRow

// Lambda for rendering the items of a lazy list
class AttachmentItemLambda(
    val items: MutableList<UserItem>,

) {
    @Composable
    operator fun invoke(index: Int) {
        // Read before the limit check, so index must lie within items even past five.
        val item = items[index]


        // Only the first five items are rendered
        if (index < 5) {
            UserItemRow.renderUserItem(item)
        }
    }
}
