/*
 * Emits the comment list header as a Column node built directly against the Composer. It opens
 * groups and a reusable node, sets the measure policy, composition locals and key hash, draws the
 * children, and then closes everything in reverse order. The selected reaction is held in a
 * remembered MutableState that starts from the first likeType entry of the post. A remembered
 * reset callback is rebuilt whenever replyTarget changes. The selected reaction, the expanded
 * flag, the reset callback and a submit callback go to CommentReactions, while viewModel,
 * showSheet and the activity drive the sections after it.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import app.comment2.CommentUpdateTarget
import reaction.reactionTypeOf

// Header item of the comment list: a padded column with the top section, the reaction row,
// the activity's reaction and connection views, and the comments title when comments exist.
class CommentListItemLambda(
    val modifier: Modifier.Companion,
    val activity: CommentScreenActivity,
    val response: CommentListResponse,
    val onAction: (CommentUpdateTarget) -> Unit,
    val feedData: FeedDataForMoE,
    val expanded: MutableState<Boolean>,
    val replyTarget: MutableState<g2.s_2>,
    val flags: Int,
    val viewModel: FeedCommentViewModel,
    val showSheet: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, kotlin.Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // When the composer is skipping and the change bits show nothing relevant changed, the
        // whole group is skipped and the existing header node is kept unchanged.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The padding goes onto the incoming modifier before it is materialized, so it applies
            // to the column node rather than to each child.
            val headerModifier = modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            // Column node setup
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            // Every group or node opened from here on is closed in reverse order at the bottom of
            // this branch. An early return, or an extra start without its end, would leave the
            // composer unbalanced.
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = modifierMaterializerOf(headerModifier)
            // A UI node is created only after checking that the composer carries an applier;
            // otherwise invalidApplier is called.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion. On recomposition the existing node is
            // reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only when inserting or when it differs from the
            // remembered one, which avoids repeating the same update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Applies the padded modifier to the node before any children are emitted.
            skippableContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            CommentFooterContent.renderFooter(
                activity.onBackPressedDispatcher,
                response,
                composer,
                72
            )
            // Start from the reaction the user already gave to the post, if any
            var existingReactionType = CommentScreenActivity.ReactionType.DEFAULT
            val postMetaData = response.postMetaData
            // Only the first element of likeType is read. Null metadata, a null list or an empty
            // list leaves the reaction at DEFAULT.
            if (postMetaData != null) {
                val likeType = postMetaData.likeType
                if (likeType != null && !likeType.isEmpty()) {
                    if (response.postMetaData!!.likeType[0] != null) {
                        val rawType = response.postMetaData!!.likeType[0]
                        existingReactionType = reactionTypeOf(rawType)
                    }
                }
            }
            composer.startReplaceableGroup(-492369756)
            var rememberedReaction = composer.rememberedValue()
            // The seed is used only on first composition, because the stored state is returned as
            // is afterwards. Later changes to the post's likeType therefore do not overwrite a
            // reaction picked here.
            if (rememberedReaction === Composer.Empty) {
                rememberedReaction = mutableStateOf(existingReactionType)
                composer.updateRememberedValue(rememberedReaction)
            }
            composer.endReplaceableGroup()

            val selectedReaction = rememberedReaction as MutableState<CommentScreenActivity.ReactionType>

            val referenceId = feedData.referenceId

            composer.startReplaceableGroup(1157296644)
            // The reset callback is cached and rebuilt only when replyTarget changes, so
            // CommentReactions receives the same lambda across recompositions.
            val invalid = composer.changed(replyTarget)
            var rememberedReset = composer.rememberedValue()
            if (invalid || rememberedReset === Composer.Empty) {
                rememberedReset = ResetStateLambda(replyTarget)
                composer.updateRememberedValue(rememberedReset)
            }
            composer.endReplaceableGroup()
            val resetStateLambda = rememberedReset as () -> Unit
            val quizStatus = feedData.quizStatus

            // This callback is not remembered, so a new one is created on every recomposition. It
            // shares selectedReaction with CommentReactions and so sees the reaction chosen there.
            val onReactionSubmit = CommentLikeSubmitLambda(
                activity,
                viewModel,
                selectedReaction,
                feedData
            )

            CommentReactionSection.CommentReactions(
                selectedReaction,
                onAction,
                referenceId,
                expanded,
                resetStateLambda,
                quizStatus,
                onReactionSubmit,
                composer,
                ((flags shr 15) and 0x70) or 0xc06,
                0
            )
            // The activity's own reaction section renders inside the same column, after the
            // reaction row.
            activity.composeReactions(viewModel, composer, 72)

            // showSheet is the caller's state, so anything this call writes to it is visible
            // outside this header.
            CommentScreenActivity.handleConnectionState(
                activity,
                viewModel,
                showSheet,
                composer,
                ((flags shr 3) and 0x70) or 0x208
            )

            // With an empty comment list the title is left out and only the header sections
            // remain.
            if (!response.commentList.isEmpty()) {
                CommentScreenActivity.showCommentsTitle(activity, composer, 8)
            }

            // Closes the content group, the node and the two outer groups, in the reverse of the
            // order they were opened.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
