/*
 * Callback that reloads the feed item's comments through the view model, but only while
 * AppUtils.isOnline reports a connection; otherwise invoking it does nothing.
 */
package app.comment

import android.content.Context
import app.utils.AppUtils
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.ui.FeedCommentViewModel

class RefreshCommentsIfOnline(private val context: Context,
                              private val viewModel: FeedCommentViewModel,
                              private val data: FeedDataForMoE,) : Function0<Unit> {

    override operator fun invoke() {
        if (AppUtils.isOnline(context)) {
            viewModel.loadComments(data.referenceId)
        }
    }
}
