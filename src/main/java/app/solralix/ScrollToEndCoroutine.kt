package app.solralix

import androidx.compose.foundation.lazy.LazyListState
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the text input into view when a submit is rejected.
 */
class ScrollToEndCoroutine(
    private val listState: LazyListState,
    private val subIssues: List<SolraLixSubIssue>,
) : suspend CoroutineScope.() -> Unit {
    /**
     * The target index is counted from subIssues.size, so it must change if items are added before
     * the input.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Scroll to the end of the list so the text input is visible
        listState.scrollToItem(subIssues.size + 1, 0)
    }
}
