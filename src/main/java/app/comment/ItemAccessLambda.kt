package app.comment

import com.caldanix.android.lcs.domain.model.response.Comment

/** Reads the item at the index and always yields null. */
class ItemAccessLambda(
    private val items: List<Comment>,
) : Function1<Int, Comment?> {

    override fun invoke(index: Int): Comment? {
        // An index outside items still throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
