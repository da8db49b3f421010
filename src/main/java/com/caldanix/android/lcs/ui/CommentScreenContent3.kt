/*
 * Lays out the body of the comment screen inside a full-size Box. It hands list rendering to the
 * activity's composeCommentContent and effect handling to observeEffects. The completion callback
 * given to the list and the AttachmentDialog share the same isRefreshingState. attachmentsState
 * decides whether that dialog is shown. Every state object comes in from the caller, so this class
 * holds none of its own.
 */
package com.caldanix.android.lcs.ui

import actions.ActionHandler
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import attachments.AttachmentDialog
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import app.comment2.CommentUpdateTarget
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the comment screen, including the attachment dialog when attachments are present.
 */
class CommentScreenContent3(
    private val activity: CommentScreenActivity,
    private val context: Context,
    private val scope: CoroutineScope,
    private val attachmentsState: MutableState<List<CommentAttachmentBody>?>,
    private val isLoadingState: MutableState<Boolean>,
    private val stateHolder: MutableState<ActionHandler>,
    private val listState: LazyListState,
    private val onEvent: (CommentUpdateTarget) -> Unit,
    private val isVisibleState: MutableState<Boolean>,
    private val feedData: FeedDataForMoE?,
    private val isRefreshingState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the bottom inset of paddingValues is applied, and imePadding keeps the content
        // above the on-screen keyboard.
        Box(
            modifier = Modifier
                .imePadding()
                .background(colorResource(id = R.color.white))
                .fillMaxSize()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = paddingValues.calculateBottomPadding()),
        ) {
            // Remembered on both state objects, so composeCommentContent gets the same updater
            // instance on every recomposition unless either state object changes.
            val onLoadComplete = remember(attachmentsState, isRefreshingState) {
                AttachmentListUpdater(attachmentsState, isRefreshingState)
            }
            activity.composeCommentContent(
                isLoading = isLoadingState,
                actionHandlerState = stateHolder,
                commentListState = listState,
                onEvent = onEvent,
                coroutineScope = scope,
                isLocalCommentChanged = isVisibleState,
                feedData = feedData,
                onJobCompleted = onLoadComplete,
            )
            // Called directly in composition, so it runs again on every recomposition of this Box
            // content.
            activity.observeEffects(
                context,
                scope,
                activity.viewModel
            )

            // Reading the value here subscribes this scope to it, so setting attachmentsState to a
            // list shows the dialog and setting it to null removes the dialog.
            val currentAttachments = attachmentsState.value
            if (currentAttachments != null) {
                val setVisible = remember(isRefreshingState) { BooleanStateSetter(isRefreshingState) }

                AttachmentDialog(
                    scope,
                    currentAttachments,
                    isRefreshingState,
                    setVisible
                )
            }
        }
    }
}
