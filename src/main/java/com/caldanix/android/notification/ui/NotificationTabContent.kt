package com.caldanix.android.notification.ui

import alignment.Alignment
import androidx.compose.ui.Modifier
import applier.ApplierErrors
import colors.ColorResources_androidKt
import com.caldanix.android.R
import graphics.Color
import kotlin.jvm.functions.Function3
import app.layout.insets.Arrangement
import app.layout.insets.ModalBottomSheetScope
import layout.RowLayouts
import material.TextKt
import measure.Layouts
import modifiers.TagModifiers
import node.ComposeUiNode
import resources.StringResources_androidKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import text.FontWeight
import theme.appFontFamily
import unnamed.CompositeKeys
import unnamed.NodeContent
import unnamed.NodeGroups

/**
 * Label content for the first tab. Text color follows tabIndex 0 and font weight follows tabIndex
 * 1, each read on every composition.
 */
class NotificationTabContent(
    val tabIndex: MutableState<Int>
) : Function3<ModalBottomSheetScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ModalBottomSheetScope,
        p2: Composer,
        p3: Int
    ) {
        // Re-runs the body unless the flags under mask 81 equal 16 and the composer can skip; then
        // the previously emitted row is kept.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val companion = Modifier
            val modifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.g_2.n(companion, null, 3), 0.0f, 4f, 0.0f, 6f, 5
            )
            val verticalAlignment = Alignment.CenterVertically
            p2.startReplaceableGroup(693286680)
            val measurePolicy = RowLayouts.RowMeasurePolicy(Arrangement.Start, verticalAlignment, p2)
            // Group keys are fixed literals; they must not change between compositions or the
            // slots stored under them are lost.
            p2.startReplaceableGroup(-1323940314)
            val keyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = Layouts.modifierMaterializerOf(modifier)
            // The composer's applier must be an Applier before any node is created or reused
            // below.
            if (p2.applier !is Applier<*>) {
                ApplierErrors.invalidApplier()
            }
            // Emit the row node that holds the tab label
            p2.startReusableNode()
            // The node is built only on first insertion; on recomposition the existing node is
            // reused and only updated.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            Updater.set(p2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(p2, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one,
            // which avoids a redundant node update.
            if (p2.inserting || p2.rememberedValue() != keyHash) {
                CompositeKeys.updateKeyHash(keyHash, p2, keyHash, setKeyHash)
            }
            NodeContent.invokeMaterializer(0, materializer, SkippableUpdater(p2), p2, 2058660585)
            val label = StringResources_androidKt.stringResource(R.string.class_notification_tab, p2)
            val fontSize = com.facebook.imageutils.c_2.k(13)
            // colorResource runs on one branch only, so it sits in its own group to keep slot
            // positions stable whichever branch runs.
            p2.startReplaceableGroup(1965037528)
            val color = if (tabIndex.value == 0) ColorResources_androidKt.colorResource(R.color.colorBlueBg, p2) else Color.Unspecified
            p2.endReplaceableGroup()
            val fontFamily = appFontFamily
            val fontWeight = if (tabIndex.value == 1) FontWeight.Bold else FontWeight.Normal
            val letterSpacing = com.facebook.imageutils.c_2.j(0.25)
            // The trailing integers are flag words tied to the argument positions; keep them in
            // step if arguments are added or dropped.
            TextKt.Text(
                label,
                TagModifiers.withResourceTag(R.string.tv_class_notification, 6, p2, companion),
                color,
                fontSize,
                null,
                fontWeight,
                fontFamily,
                letterSpacing,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                p2,
                14158848,
                0,
                130832
            )
            NodeGroups.endNode(p2)
        }
    }
}
