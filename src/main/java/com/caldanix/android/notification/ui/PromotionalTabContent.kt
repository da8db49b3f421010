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

class PromotionalTabContent(
    val tabIndex: MutableState<Int>
) : Function3<ModalBottomSheetScope, Composer, Int, Unit> {
    /**
     * Label content for the second tab. Blue color and bold weight both follow tabIndex 1.
     */
    override fun invoke(
        p1: ModalBottomSheetScope,
        p2: Composer,
        p3: Int
    ) {
        // Skips only when the flags under mask 81 equal 16 and the composer can skip; any other
        // pattern rebuilds the row.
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
            // These group keys must stay fixed across compositions to keep their slots.
            p2.startReplaceableGroup(-1323940314)
            val keyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = Layouts.modifierMaterializerOf(modifier)
            // The applier must be an Applier before a node is created or reused.
            if (p2.applier !is Applier<*>) {
                ApplierErrors.invalidApplier()
            }
            // Emit the row node that holds the tab label
            p2.startReusableNode()
            // Creates the node on first insertion only; later passes reuse and update it.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            Updater.set(p2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(p2, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Writes the key hash only on insert or when it changed.
            if (p2.inserting || p2.rememberedValue() != keyHash) {
                CompositeKeys.updateKeyHash(keyHash, p2, keyHash, setKeyHash)
            }
            NodeContent.invokeMaterializer(0, materializer, SkippableUpdater(p2), p2, 2058660585)
            val label = StringResources_androidKt.stringResource(R.string.promotional_notification_tab, p2)
            val fontSize = com.facebook.imageutils.c_2.k(13)
            // Wraps the conditional colorResource call in its own group so slot layout matches on
            // both branches.
            p2.startReplaceableGroup(1965039654)
            // When tab 1 is not selected, Color.Unspecified leaves the color to Text's own
            // default.
            val color = if (tabIndex.value == 1) ColorResources_androidKt.colorResource(R.color.colorBlueBg, p2) else Color.Unspecified
            p2.endReplaceableGroup()
            val fontFamily = appFontFamily
            val fontWeight = if (tabIndex.value == 1) FontWeight.Bold else FontWeight.Normal
            val letterSpacing = com.facebook.imageutils.c_2.j(0.25)
            // The trailing flag words follow the argument positions above and must change with
            // them.
            TextKt.Text(
                label,
                TagModifiers.withResourceTag(R.string.tv_promotional, 6, p2, companion),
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
