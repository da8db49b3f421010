/*
 * Holds the function objects that the mock-test registration screen's composables are handed:
 * setters that write into MutableState holders, click actions that launch sheet tasks on a
 * TaskScope, the top bar's row content, constraint blocks for the layout, and a shared no-op. Each
 * class keeps only what its invoke needs, captured through its constructor, so one instance stands
 * for one composable's lambda. The actions run when the UI calls them; TopBarContent runs inside
 * composition and must open and close composer groups in matching pairs.
 */
package com.caldanix.android.fixedmocktestseries.ui

import alignment.Alignments
import com.caldanix.android.R
import constraints.ConstrainArea
import constraints.ConstraintBase
import constraints.LayoutRef
import constraints.Links
import coroutines.Launcher
import coroutines.TaskScope
import failures.ComposeFailures
import fonts.Weight
import graphics.Colors
import graphics.Shapes
import helpers.KeyHash
import helpers.ModifierContent
import helpers.RowEnd
import image.Images
import interaction.Interactions
import interaction.MutableInteractions
import layout.Arrangements
import layout.RowPolicies
import layout.RowReceiver
import linking.AnchorLinks
import material.SheetState
import material.TextWidgets
import measure.LayoutMaterializer
import node.UiNode
import resources.Painters
import ripple.Ripples
import androidx.compose.runtime.MutableState
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.UpdaterScope
import sizes.PackedSize
import testing.Tags
import text.TextLook
import text.TextSpan
import theme.rippleColor
import theme.appFontFamily
import validation.TextChecks

// ── Actions and callbacks used by the registration screen's composables, in their compiled (lambda-class) form: a repeat of the lambdas FixedMockTestRegistrationActivity.kt writes in source ──────

class SetIntValueAction(
    private val state: MutableState<Int>
) : Function1<PackedSize, Unit> {
    /**
     * Only the low half of the packed value is kept, so 0x0000000500000014 stores 20 and the high
     * half is dropped.
     */
    override fun invoke(value: PackedSize) {
        // Keeps the low 32 bits of the packed value.
        state.value = (value.packed and 0xffffffffL).toInt()
    }
}

/**
 * Replaces the held text with each value it receives, such as the email field's input.
 */
class SetStringValueAction(
    private val state: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        state.value = value
    }
}

class SubmitClickAction(
    private val model: FixedMockTestViewModel,
    private val scope: TaskScope,
    private val input: MutableState<String>,
    private val sheetState: SheetState
) : Function0<Unit> {
    /**
     * The email is saved to the view model only when it passes the check, but the sheet task is
     * launched either way, so an invalid address still closes or advances the sheet without being
     * stored.
     */
    override fun invoke() {
        val state = input
        if (TextChecks.isValidEmail(state.value)) {
            val value = state.value
            model.setUserEmail(value)
        }
        val task = AfterSubmitSheetTask(sheetState, null)
        Launcher.launch(scope, null, null, task, 3)
    }
}

class CloseSheetAction(
    private val sheetState: SheetState,
    private val scope: TaskScope
) : Function0<Unit> {
    /**
     * Every call launches a new close task on the scope; nothing stops two taps from queueing two
     * tasks.
     */
    override fun invoke() {
        val task = CloseSheetTask(sheetState, null)
        Launcher.launch(scope, null, null, task, 3)
    }
}

/** Top bar content: title text and a close button. */
class TopBarContent(
    changed: Int,
    private val title: MutableState<String>,
    private val onClose: Function0<Unit>
) : Function3<RowReceiver, UiComposer, Int, Unit> {
    /**
     * Lays out one full-width row with the title on the left and a close icon at the end; the
     * icon's click runs onClose.
     */
    override fun invoke(row: RowReceiver, composer: UiComposer, flags: Int) {
        // Skip recomposition when the inputs are unchanged.
        if ((flags and 0x51) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.e.a_2.b
            val barModifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.g_2.c(modifier, 1.0f),
                Colors.background,
                Shapes.plain
            )
            val verticalAlignment = Alignments.Defaults.centerVertically
            val arrangement = Arrangements.start
            composer.startGroup(693286680)
            val measurePolicy = RowPolicies.measurePolicy(arrangement, verticalAlignment, composer)
            composer.startGroup(-1323940314)
            val keyHash = composer.keyHash()
            val localMap = composer.localMap()
            val nodeFactory = UiNode.Setters.nodeFactory
            val content = LayoutMaterializer.materializerOf(barModifier)
            // The row's node can only be built by this applier, so any other applier fails here
            // before a node is created.
            if (composer.applier() !is NodeApplier) {
                ComposeFailures.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A first composition creates the row node, and later passes reuse the existing one.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNode.Setters.setLocalMap)
            val setKeyHash = UiNode.Setters.setKeyHash
            // The key hash is written on insert, or when the remembered value no longer matches
            // it.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                KeyHash.update(keyHash, composer, keyHash, setKeyHash)
            }
            ModifierContent.emit(0, content, UpdaterScope(composer), composer, 2058660585)
            val value = title.value
            val baseStyle = composer.consume(TextWidgets.localTextStyle) as TextLook
            val color = Colors.foreground
            val family = appFontFamily
            val weight = Weight.heading
            val fontSize = com.facebook.imageutils.c_2.k(16)
            val style = baseStyle.merge(
                TextSpan(color, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, 65496)
            )
            // The title gets weight 1, so it takes the row's free width and the close icon keeps
            // its own size beside it; "test_title" lets tests find it.
            TextWidgets.text(
                value,
                Tags.tagged(
                    RowReceiver.weighted(
                        androidx.compose.foundation.layout.f_2.j(
                            androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), 16f, 0.0f, 0.0f, 0.0f, 14
                        ),
                        1.0f
                    ),
                    "test_title"
                ),
                0L, 0L, null, null, null, 0L, null, null,
                com.facebook.imageutils.c_2.k(20), 0, false, 0, 0, null, style, composer, 0, 6, 64508
            )
            val painter = Painters.load(R.drawable.ic_cross_black, composer)
            val closeModifier = Tags.tagged(
                androidx.compose.foundation.layout.f_2.j(modifier, 0.0f, 0.0f, 20f, 0.0f, 11),
                "close_button"
            )
            // The interaction source is remembered once: the empty marker means nothing is stored
            // yet, so one MutableInteractions is made and kept for later recompositions.
            composer.startGroup(-492369756)
            var source = composer.rememberedValue()
            val empty = UiComposer.Markers.empty
            if (source === empty) {
                source = MutableInteractions()
                composer.updateRememberedValue(source)
            }
            composer.endGroup()
            val interactions = source as Interactions
            val indication = Ripples.rememberIndication(false, 0.0f, rippleColor, composer, 384, 3)
            // The click handler is rebuilt only when onClose changed or none is remembered, so
            // recomposition with the same callback reuses the same handler object.
            composer.startGroup(1157296644)
            val closeAction = onClose
            val closeChanged = composer.changed(closeAction)
            var clickHandler = composer.rememberedValue()
            if (closeChanged || clickHandler === empty) {
                clickHandler = CloseClickAction(closeAction)
                composer.updateRememberedValue(clickHandler)
            }
            composer.endGroup()
            // The icon has an empty content description, and the handler remembered above is its
            // click.
            @Suppress("UNCHECKED_CAST")
            Images.draw(
                painter,
                "",
                androidx.compose.foundation.e.b(closeModifier, interactions, indication, false, null, clickHandler as Function0<Unit>, 28),
                null, null, 0.0f, null, composer, 56, 120
            )
            // Closes the row started above; skipping it would leave the composer's groups
            // unmatched.
            RowEnd.end(composer)
        }
    }
}

class ConstrainWithBarrierBottom(
    private val ref: LayoutRef,
    private val barrier: ConstraintBase.VerticalLine
) : Function1<ConstrainArea, Unit> {
    /**
     * Pins the item's top and bottom to the ref's and starts it at the barrier line.
     */
    override fun invoke(constraints: ConstrainArea) {
        val top = constraints.top
        Links.link(top, ref.top, 0.0f, 6)
        Links.link(constraints.bottom, ref.bottom, 0.0f, 6)
        AnchorLinks.linkTo(constraints.start, barrier)
    }
}

class ConstrainWithBarrierEnd(
    private val ref: LayoutRef,
    private val barrier: ConstraintBase.VerticalLine
) : Function1<ConstrainArea, Unit> {
    /**
     * Same three links as the other barrier blocks: top and bottom to the ref, start to the
     * barrier.
     */
    override fun invoke(constraints: ConstrainArea) {
        val top = constraints.top
        Links.link(top, ref.top, 0.0f, 6)
        Links.link(constraints.bottom, ref.bottom, 0.0f, 6)
        AnchorLinks.linkTo(constraints.start, barrier)
    }
}

class ConstrainWithBarrierTop(
    private val ref: LayoutRef,
    private val barrier: ConstraintBase.VerticalLine
) : Function1<ConstrainArea, Unit> {
    /**
     * Same links again as the two blocks above, whatever the name says.
     */
    override fun invoke(constraints: ConstrainArea) {
        val top = constraints.top
        Links.link(top, ref.top, 0.0f, 6)
        Links.link(constraints.bottom, ref.bottom, 0.0f, 6)
        AnchorLinks.linkTo(constraints.start, barrier)
    }
}

class ConstrainEndToRefStart(
    private val ref: LayoutRef
) : Function1<ConstrainArea, Unit> {
    /**
     * Places the item 8 below the ref's bottom; only the top is linked.
     */
    override fun invoke(constraints: ConstrainArea) {
        Links.link(constraints.top, ref.bottom, 8f, 4)
    }
}

class ConstrainEndToRefEnd(
    private val ref: LayoutRef
) : Function1<ConstrainArea, Unit> {
    /**
     * Identical to the block above: top 8 below the ref's bottom.
     */
    override fun invoke(constraints: ConstrainArea) {
        Links.link(constraints.top, ref.bottom, 8f, 4)
    }
}

object ConstrainToParentStart : Function1<ConstrainArea, Unit> {
    /**
     * Only the top is linked, to the parent's top with no margin.
     */
    override fun invoke(constraints: ConstrainArea) {
        Links.link(constraints.top, constraints.parent.top, 0.0f, 6)
    }
}

/** No-op action. */
class NoOpAction : () -> Unit {
    override fun invoke() {}
    /**
     * One shared instance serves every caller that needs an action with no effect.
     */
    companion object {
        val INSTANCE = NoOpAction()
    }
}
