/*
 * Keeps a running list of ChatSocketClient values: a ByteReader removes its item, and every
 * emission, of any type, sets hasItemsState to whether the list is non-empty.
 */
package app.collect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ItemListEmitter(
    private val list: ArrayList<ChatSocketClient>,
    private val hasItemsState: MutableState<Boolean>,
) : FlowCollector<RightAttachmentClickListener> {
    override suspend fun emit(value: RightAttachmentClickListener) {
        if (value is ChatSocketClient) list.add(value)
        else if (value is ByteReader) list.remove(value.item)
        hasItemsState.value = list.isNotEmpty()
    }

}
