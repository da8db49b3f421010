/*
 * Composable body for a slot that receives PaddingValues, laying out the sub-comment screen. It
 * emits a Box layout node that holds the replies list and is padded by the IME insets and the
 * slot's bottom padding. After it come the comment input section and, while attachmentsState2
 * holds a list, an ImageScroller for that list. Two handler objects are remembered across
 * recompositions and recreated only when the states they wrap change. The start and end calls on
 * composer must stay paired in reverse order, or the composition's group structure breaks.
 */
package com.caldanix.android.lcs.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import attachments.ImageScroller
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import app.comment2.CommentUpdateTarget
import kotlinx.coroutines.CoroutineScope

class SubCommentScreenContent2(
    private val subCommentActivity2: SubCommentScreenActivity,
    private val context2: Context,
    private val coroutineScope2: CoroutineScope,
    private val feedCommentViewModel2: FeedCommentViewModel,
    private val attachmentsState2: MutableState<List<CommentAttachmentBody>?>,
    private val commentState2: MutableState<Comment>,
    private val userData2: UserData,
    private val isReplyLoading2: MutableState<Boolean>,
    private val replyingTo2: MutableState<g2.s_2>,
    private val listState2: LazyListState,
    private val onUpdateCommentRequest2: Function1<CommentUpdateTarget, Unit>,
    private val isKeyBoardOpen2: MutableState<Boolean>,
    private val feedModel2: FeedDataForMoE,
    private val isUploadingImages2: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // The incoming change flags are widened with whether paddingValues changed, so the skip
        // test below can take it into account.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // When the flags show nothing relevant changed and the composer allows skipping, the whole
        // body is skipped and the previous output is reused.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
                .imePadding()
                .background(colorResource(R.color.white, composer), RectangleShape)
                .fillMaxSize()
                .padding(0.dp, 0.dp, 0.dp, paddingValues.calculateBottomPadding())

            // Box(modifier) holding the replies list
            composer.startReplaceableGroup(733328855)
            // Uses TopStart alignment without propagating minimum constraints, the same as a
            // default Box.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion. On recomposition the existing node is
            // reused and only updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater.set applies the measure policy and composition locals to the node only when
            // they differ from the values applied last time.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is remembered in this group and pushed to the node only when
            // inserting or when the hash has changed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Materializes the modifier chain onto the node before its children are composed.
            skippableContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // remember(attachmentsState2, isUploadingImages2) { AttachmentsLoadedHandler2(...) }
            composer.startReplaceableGroup(511388516)
            val attachmentsChanged =
                composer.changed(attachmentsState2) or composer.changed(isUploadingImages2)
            var attachmentsLoadedHandler = composer.rememberedValue()
            // Composer.Empty marks the first pass, when nothing has been remembered yet. Otherwise
            // the cached AttachmentsLoadedHandler2 is reused, so UploadImageAndRepliesList
            // receives the same instance across recompositions.
            if (attachmentsChanged || attachmentsLoadedHandler == Composer.Empty) {
                attachmentsLoadedHandler = AttachmentsLoadedHandler2(attachmentsState2, isUploadingImages2)
                composer.updateRememberedValue(attachmentsLoadedHandler)
            }
            composer.endReplaceableGroup()

            subCommentActivity2.UploadImageAndRepliesList(
                null,
                commentState2,
                userData2,
                isReplyLoading2,
                replyingTo2,
                listState2,
                onUpdateCommentRequest2,
                coroutineScope2,
                isKeyBoardOpen2,
                feedModel2,
                attachmentsLoadedHandler as AttachmentsLoadedHandler2,
                composer,
                117468720,
                64,
                1
            )

            // Closes, in reverse order, the groups and the node opened for the Box. Everything
            // after this is emitted outside the Box.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The input section is a sibling of the Box, not a child of it.
            subCommentActivity2.CommentInputSection(
                context2,
                coroutineScope2,
                feedCommentViewModel2,
                composer,
                4680
            )

            // Reading attachmentsState2.value during composition makes this body recompose when
            // attachments are set or cleared. A null value hides the scroller.
            if (attachmentsState2.value != null) {
                val list = attachmentsState2.value!!
                // remember(isUploadingImages2) { BooleanStateSetter2(...) }
                composer.startReplaceableGroup(1157296644)
                val uploadingChanged = composer.changed(isUploadingImages2)
                var boolStateSetter = composer.rememberedValue()
                // Follows the same remember pattern as above but is keyed only on
                // isUploadingImages2, so ImageScroller keeps one BooleanStateSetter2 per state
                // object.
                if (uploadingChanged || boolStateSetter == Composer.Empty) {
                    boolStateSetter = BooleanStateSetter2(isUploadingImages2)
                    composer.updateRememberedValue(boolStateSetter)
                }
                composer.endReplaceableGroup()
                ImageScroller(
                    coroutineScope2,
                    list,
                    isUploadingImages2,
                    boolStateSetter as BooleanStateSetter2,
                    composer,
                    456,
                    0
                )
            }
        }
    }
}
