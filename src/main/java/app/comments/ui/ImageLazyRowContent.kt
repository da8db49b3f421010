/*
 * Supplies the LazyRow content: one AttachmentItem per image, keyed by position, each wired to
 * drop its own entry from the shared state. Removal writes a new list back into imagesState, and
 * the row reads that list again to show one item fewer.
 */
package app.comments.ui

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData

/**
 * Fills the lazy row with one item per attached image; failures are logged instead of rethrown.
 */
class ImageLazyRowContent(
    private val imagesState: MutableState<List<ImageTypeData>?>,
    private val uploadingState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        try {
            // A null list makes this throw; the catch below logs it and no items are added.
            val images = imagesState.value!!
            scope.itemsIndexed(
                items = images,
                key   = { index, _ -> index }
            ) { index, _ ->
                // In AttachmentItem, you get a Uri from your list of images
                val uri = imagesState.value!![index].url
                AttachmentItem(
                    uri = uri,
                    index = index,
                    onSendClick = remember(uploadingState, imagesState, index) {
                        { _: Int ->
                            val currentList = imagesState.value.orEmpty().toMutableList()
                            // Uses the captured index, not the Int argument; e.g. tapping the
                            // second of three images leaves a two-item list.
                            currentList.removeAt(index)
                            imagesState.value = currentList
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Log.e("imageattachment", "MultiSelectedImageView Exception   ${e.message}")
        }
    }
}
