/*
 * Fills the modal bottom sheet with a single box layout node that has a minimum height. When the
 * activity's intent flags a successful registration, it also shows the registration content. On
 * the first such composition, it launches a coroutine in the given scope to hide the sheet. The
 * activity, sheet state and scope come from FixedMockTestListContent.
 */
package com.caldanix.android.fixedmocktestseries.ui

import CompositeKeyHashUpdater
import LayoutGroupEnd
import MaterializedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModalSheetContent(
    val activity: FixedMockTestListActivity,
    val sheetState: ModalBottomSheetState,
    val scope: CoroutineScope,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(sheetContent: ColumnScope, composer: Composer, n: Int) {
        // This lambda takes a ColumnScope receiver, so it uses a different bit mask than the
        // two-argument lambdas to decide whether it may skip.
        if (n and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The sheet body is a box with a minimum height of 1dp.
        val minHeight = 1F
        // A NaN width means an unspecified Dp, so only the height gets a minimum and the width is
        // left to the parent.
        val modifier = Modifier.defaultMinSize(Dp(Float.NaN), Dp(minHeight))
        // Expanded Box layout: it opens groups, then creates or reuses a UI node and sets its
        // measure policy, composition locals and key hash.
        composer.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val skippableContent = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion; on recomposition, the existing node at
        // this position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written when the node is new or when the remembered hash differs, which
        // avoids redundant updates.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositeKeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        MaterializedContent.emit(0, skippableContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // A missing intent or extra counts as false. While the flag is true, every composition
        // shows the registration content; HideSheetSuspendLambda is launched only once.
        if (activity.intent?.getBooleanExtra("isRegistrationSuccessful", false) == true) {
            activity.RegistrationSuccessContent(activity.intent, sheetState, scope, composer, 4680)
            composer.startReplaceableGroup(-1746271574)
            // The slot holds Composer.Empty only the first time, so storing true here makes later
            // recompositions skip the launch.
            if (composer.rememberedValue() == Composer.Empty) {
                composer.updateRememberedValue(true)
                scope.launch(block = HideSheetSuspendLambda(sheetState))
            }
            composer.endReplaceableGroup()
        }
        // Closes the node and groups opened for the box, so it must stay after all content emitted
        // inside it.
        LayoutGroupEnd.close(composer)
    }
}
