/*
 * Collects source.items() into a new empty list on each call, and GroupListEmitter keeps
 * hasItemsState true while that list holds anything.
 */
package app.collect

import androidx.compose.runtime.MutableState

class GroupListCollector(
    private val source: VideoOffLayoutBinding,
    private val hasItemsState: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        val list = arrayListOf<TypefaceSpanFactory>()
        source.items().collect(
            collector = GroupListEmitter(list, hasItemsState)
        )
    }
}
