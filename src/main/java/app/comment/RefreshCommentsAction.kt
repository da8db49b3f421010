/*
 * Reloads comments for the held feed item whenever this no-argument callback is invoked, passing
 * its referenceId to the view model.
 */
package app.comment

import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.ui.FeedCommentViewModel

class RefreshCommentsAction(    private val viewModel: FeedCommentViewModel,
                            private val data: FeedDataForMoE) : Function0<Unit> {

    override operator fun invoke() {
        viewModel.loadComments(data.referenceId)
    }
}
