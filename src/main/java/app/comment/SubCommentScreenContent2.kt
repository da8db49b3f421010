/*
 * Stores every argument for the activity's SubCommentScreenContent composable, so that the content
 * can be drawn again later with only a composer supplied. When invoked, it ignores the $changed
 * value it is given. Instead it passes the stored change flags through updateChangedFlags, with
 * the lowest bit of the first one forced on, and then the stored defaults unchanged. Each value
 * comes from the constructor, so repeated calls see the same state holders and callbacks.
 */
package app.comment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import com.caldanix.android.lcs.ui.SubCommentScreenActivity
import app.comment2.CommentUpdateTarget
import kotlinx.coroutines.CoroutineScope

class SubCommentScreenContent2(
    private val activity: SubCommentScreenActivity,
    private val viewModel: FeedCommentViewModel,
    private val comment: MutableState<Comment>,
    private val userData: UserData,
    private val isSending: MutableState<Boolean>,
    private val listState: MutableState<g2.s_2>,
    private val navController: c1.j0_2,
    private val onAction: (CommentUpdateTarget) -> Unit,
    private val scope: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
    private val feedData: FeedDataForMoE,
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Only the composer comes from the caller. Everything else was captured when this object was
     * built.
     */
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) {
        activity.SubCommentScreenContent(
            viewModel,
            comment,
            userData,
            isSending,
            listState,
            navController,
            onAction,
            scope,
            isRefreshing,
            feedData,
            onAttachmentsChanged,
            `$composer`,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
