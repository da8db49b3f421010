/*
 * Keeps a running list from the flow: each TypefaceSpanFactory is appended, each CallbackType
 * removes its item, and every emission republishes whether the list is non-empty.
 */
package app.collect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class GroupListEmitter(
    private val list: ArrayList<TypefaceSpanFactory>,
    private val hasItemsState: MutableState<Boolean>,
) : FlowCollector<RightAttachmentClickListener> {
    override suspend fun emit(value: RightAttachmentClickListener) {
        if (value is TypefaceSpanFactory) list.add(value)
        else if (value is CallbackType) list.remove(value.item)
        hasItemsState.value = list.isNotEmpty()
    }

}
