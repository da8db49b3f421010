/*
 * Chooses which comment bottom sheet to draw from the CommentUpdateTarget it receives, and
 * forwards the caller's callbacks, the comment and sub-comment ids and the shared view model to
 * the matching sheet composable. Callers switch sheets by passing a new target. Sheets reach back
 * through bottomsheetStatusChangeCallback, as CommentOptionsSheet does to open the sub-comment
 * report sheet. Both report branches ask the view model to load report reasons before passing its
 * reportReasons to the sheet. Any target not listed draws nothing.
 */
package app.comments.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.comment2.CommentUpdateTarget
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.CoroutineScope

object CommentBottomSheetHost {
    @Composable
    fun Show(
        bottomSheetType: CommentUpdateTarget,
        coroutineScope: CoroutineScope,
        closeSheet: () -> Unit,
        context: Context = LocalContext.current,
        shareCallback: (Intent) -> Unit,
        editCallback: (String, UpdateCommentRequest) -> Unit,
        deleteCallback: (String) -> Unit,
        deleteSubCommentCallBack: (String, String?) -> Unit,
        reportCallback: (request: ReportCommentRequest, id: String) -> Unit,
        reportSubCommentCallback: (
            request: ReportCommentRequest,
            id: String,
            sub: String
        ) -> Unit,
        model: FeedCommentViewModel = hiltViewModel(),
        commentId: String,
        request: UpdateCommentRequest? = null,
        subCommentId: String? = null,
        bottomsheetStatusChangeCallback: (CommentUpdateTarget) -> Unit,
        pinnedCommentBottomSheetSC: () -> Unit,
        pinnedCommentResponse: PinnedCommentResponse?,
        pinnedImageStatus: String? = null,
        attachmentsCallback: (List<CommentAttachmentBody>) -> Unit =
            EmptyAttachmentsCallback.Instance
    ) {
        when (bottomSheetType) {
            is CommentUpdateTarget.CommentRefTarget -> {
                ReportCommentSheet(
                    closeSheet,
                    bottomsheetStatusChangeCallback,
                    commentId
                )
            }

            is CommentUpdateTarget.UpdateRequestTarget -> {
                showCommentActions(
                    closeSheet, editCallback,
                    deleteCallback, commentId, request
                )
            }

            // handle null target (share action)
            is CommentUpdateTarget.NullTarget -> {
                // Here subCommentId, not commentId, is what reaches the share sheet, along with
                // the context.
                ShareSheet(
                    closeSheet,
                    subCommentId, context,
                    shareCallback
                )
            }

            is CommentUpdateTarget.CommentIdTarget -> {
                // loadReportReasons runs each time this branch composes. The sheet receives
                // reportReasons from the same view model instance, which by default is the one
                // hiltViewModel supplies.
                val reportVm: FeedCommentViewModel = model
                reportVm.loadReportReasons()
                ReportBottomSheet(
                    closeSheet,
                    coroutineScope,
                    reportCallback, reportVm.reportReasons, commentId
                )
            }
            is CommentUpdateTarget.UnspecifiedTarget -> {
                showPinnedCommentSheet(
                    closeSheet, pinnedCommentResponse, attachmentsCallback
                )
            }
            is CommentUpdateTarget.SubCommentIdTarget -> {
                // For sub-comment options, pinnedImageStatus is handed over as the commentOwner
                // argument, and deleteSubCommentCallBack takes the place of the plain delete
                // callback.
                CommentOptionsSheet(
                    closeSheet,
                    editCallback, deleteSubCommentCallBack, commentId,
                    commentOwner = pinnedImageStatus
                )
            }

            is CommentUpdateTarget.SubCommentPairTarget -> {
                val reportSubVm: FeedCommentViewModel = model
                reportSubVm.loadReportReasons()
                // pinnedImageStatus is passed after commentId, and this sheet gets the sub-comment
                // report callback rather than reportCallback.
                showReportSheet(
                    closeSheet,
                    coroutineScope,
                    reportSubCommentCallback, reportSubVm.reportReasons, commentId, pinnedImageStatus
                )
            }
            is CommentUpdateTarget.CommentPairTarget -> {
                // When pinnedImageStatus is null, this branch draws nothing. Otherwise its value
                // becomes the subCommentId of the options sheet, which later builds a
                // SubCommentPairTarget from commentId and that value.
                pinnedImageStatus?.let { image ->
                    CommentOptionsSheet.Content(
                        closeSheet,
                        bottomsheetStatusChangeCallback, commentId, image
                    )
                }
            }
            else -> {}
        }
    }
}
