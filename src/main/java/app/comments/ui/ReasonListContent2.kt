/*
 * Fills a lazy list with one row per report reason. Keys come from ReasonItemKey applied through
 * IndexedItemInvoker, and content types come from ReasonContentTypeLookup. Each row is drawn by
 * ReasonItemRow2, which shares the expanded and selected-reason states with the caller, so
 * selecting a row updates state the caller can read.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

class ReasonListContent2(
    private val reasons: List<RepoReasonItem>,
    private val expandedState: MutableState<Boolean>,
    private val selectedReasonState: MutableState<RepoReasonItem>
) : LazyListScope.() -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) {
        val key = ReasonItemKey.Instance
        // The item count is fixed from the reasons list at the time this runs.
        val count = reasons.size
        // Keys come from ReasonItemKey only when it is non-null. Otherwise the list falls back
        // to position-based keys.
        val keyFn = if (key != null) IndexedItemInvoker(reasons, key as (Int, Any?) -> Any?) as (Int) -> Any else null
        // The content type is looked up per index from the same reasons list.
        val keyLookup = ReasonContentTypeLookup(reasons)
        // The row renderer gets the same state holders, so every row reads and writes one shared
        // selection.
        val listContent = ReasonItemRow2(reasons, expandedState, selectedReasonState)
        lazyListScope.items(
            count = count,
            key = keyFn,
            contentType = keyLookup,
            itemContent = composableLambdaInstance(-1091073711, true, listContent) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
