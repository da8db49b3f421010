/*
 * Builds the comment screen as a full-size white box that holds a modal bottom sheet over the main
 * comment body. It remembers the screen's shared state: input text and cursor, selected images,
 * upload flag, edit mode, sheet type and data, and the selected comment. It passes these same
 * state holders to the handler objects, CommentSheetContent and CommentScreenBody, so a change
 * made by any of them is seen by the rest on the next recomposition. On each composition it reacts
 * to two view model events, one that loads the pinned comment and one that rebuilds the image list
 * after an upload. A back press callback is attached to the activity only on the first
 * composition.
 */
package com.caldanix.android.lcs.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CommentScreenContent(
    activity: CommentScreenActivity,
    feedData: FeedDataForMoE,
) {
    val listState = rememberLazyListState()
    val isPreviewVisible = remember { mutableStateOf(false) }
    val isInputFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded makes it open fully instead of stopping at a
    // half-expanded position.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val commentText = remember { mutableStateOf("") }
    // Puts the cursor at the end of commentText. This block runs only on first composition, when
    // commentText is still empty, so the first selection is TextRange(0, 0) and later text changes
    // do not reset it.
    val textFieldValue = remember {
        val text = commentText.value
        val length = commentText.value.length
        mutableStateOf(TextFieldValue(text, TextRange(length, length)))
    }
    val isUploading = remember { mutableStateOf(false) }
    val selectedImages = remember { mutableStateOf<List<ImageTypeData>?>(null) }
    val isFirstLoad = remember { mutableStateOf(true) }
    val sheetData = remember { mutableStateOf<Any?>(null) }
    val isEditMode = remember { mutableStateOf(false) }
    val sheetType = remember { mutableStateOf("") }
    val selectedComment = remember { mutableStateOf<Any?>(null) }

    val hideSheet = HideSheetAction(sheetState, scope)
    val showSheet = ShowSheetAction(sheetState, scope)
    val viewModel = activity.viewModel

    val pinnedSubComment =
        viewModel.contentUpdateEvent.observeAsState()
            .value

    // getContentIfNotHandled is called inside the check, so the pinned comment is loaded by the
    // feed's referenceId only when the observed event returns non-null content; a null event or
    // null content skips the load.
    if (
        pinnedSubComment != null &&
        pinnedSubComment.getContentIfNotHandled() != null
    ) {
        viewModel.loadPinnedCommentIfMissing(feedData.referenceId)
    }

    // The upload status flow is collected as Compose state in the scope's coroutine context, and
    // its latest event is read below on every recomposition.
    val uploadEvent =
        viewModel.subCommentLastEvaluatedKey.collectAsState(
            scope.coroutineContext,
        ).value

    uploadEvent?.getContentIfNotHandled()?.let { resource ->
        // Status ordinal 0 means the upload finished, 2 means it is still running
        when (resource.status.ordinal) {
            0 -> {
                isUploading.value = false
                // Rebuilds the image list by keeping only selected entries whose type is 1 and
                // then adding one type-1 entry for each returned URL string; for example, [type 1
                // a, type 2 b] with data ["x"] becomes [type 1 a, type 1 x], and null selections
                // or null data add nothing.
                val list = ArrayList<ImageTypeData>()
                selectedImages.value?.let { images ->
                    for (data in images) {
                        if (data.type == 1) {
                            list.add(ImageTypeData(1, data.url))
                        }
                    }
                }
                (resource.data as List<String>?)?.let { imageUrls ->
                    for (imageUrl in imageUrls) {
                        list.add(ImageTypeData(1, Uri.parse(imageUrl)))
                    }
                }
                selectedImages.value = list
            }
            2 -> isUploading.value = true
            else -> isUploading.value = false
        }
    }

    // These handlers are made anew on every composition but capture the same remembered state
    // holders, so their effects outlast recomposition.
    val editComment = EditCommentHandler(
        activity, selectedImages, isEditMode, commentText, textFieldValue, focusRequester, selectedComment
    )
    val postComment = PostCommentHandler(
        activity, selectedImages, commentText, isEditMode, textFieldValue, selectedComment, feedData
    )
    val deleteComment = DeleteCommentHandler(activity, selectedComment, feedData)
    val shareComment = ShareCommentHandler(activity, feedData, context, selectedComment)
    val closeScreen = CloseScreenHandler(activity)
    val commentOptions = CommentOptionsHandler(activity, selectedComment)
    val openSheet = OpenSheetHandler(sheetType, showSheet, activity, feedData, selectedComment)
    val isOverlayVisible = remember { mutableStateOf(false) }

    // pendingResult is set right after the callback is registered, so it is added only once;
    // without this check every recomposition would add another callback to the dispatcher.
    if (activity.pendingResult == null) {
        val callback = CommentBackCallback(sheetState, hideSheet, isOverlayVisible, activity)
        activity.onBackPressedDispatcher.addCallback(callback)
        activity.pendingResult = callback
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white), RectangleShape)
    ) {
        // The sheet content and the body share openSheet, sheetData and isFirstLoad, so state
        // changed from the body is read by the sheet on its next recomposition.
        ModalBottomSheetLayout(
            sheetContent = {
                CommentSheetContent(
                    selectedComment,
                    scope,
                    hideSheet,
                    shareComment,
                    editComment,
                    postComment,
                    closeScreen,
                    deleteComment,
                    commentOptions,
                    sheetType,
                    openSheet,
                    activity,
                    sheetData,
                    isFirstLoad,
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {
            CommentScreenBody(
                selectedImages,
                activity,
                context,
                listState,
                isInputFocused,
                isUploading,
                isPreviewVisible,
                isOverlayVisible,
                focusRequester,
                commentText,
                scrollState,
                isEditMode,
                textFieldValue,
                feedData,
                scope,
                sheetData,
                openSheet,
                isFirstLoad,
            )
        }
    }
}
