/*
 * Bundles every argument that the comment-screen content function needs, and replays them when the
 * object is invoked as a two-argument function. The view model, states, callbacks, scope and feed
 * data can therefore travel as one value and be rendered again with whatever i_2 the caller
 * supplies.
 */
package app.comment

import c1.j0_2
import com.google.gson.internal.b_2
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.comment2.CommentUpdateTarget
import g2.s_2
import kotlinx.coroutines.CoroutineScope
import p1.i1_2
import p1.i_2

class CommentScreenRenderer(
    private val activity: CommentScreenActivity,
    private val viewModel: FeedCommentViewModel,
    private val loadingState: i1_2<Boolean>,
    private val uiState: i1_2<s_2>,
    private val repository: j0_2,
    private val onAction: (CommentUpdateTarget) -> Unit,
    private val scope: CoroutineScope,
    private val expanded: i1_2<Boolean>,
    private val feedData: FeedDataForMoE?,
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    private val flags: Int,
    private val defualtFlags: Int,
) : (i_2, Int) -> Unit {
    override operator fun invoke(composer: i_2, changed: Int) {
        // The changed argument is ignored. The stored flags get their lowest bit forced on before
        // b_2.e, so 6 becomes 7 and 7 stays 7, while defualtFlags passes through unchanged.
        CommentScreenActivity.composeCommentContent(
            activity,
            viewModel,
            loadingState,
            uiState,
            repository,
            onAction,
            scope,
            expanded,
            feedData,
            onAttachmentsChanged,
            composer,
            b_2.e(flags or 1),
            defualtFlags
        )
    }
}
