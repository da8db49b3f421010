/*
 * Emits, through direct composer calls, the header for a comment that is still posting. userHeader
 * opens a restartable group, derives change flags for userName and modifier, and skips its body
 * when both are unchanged. Otherwise it emits an outer column holding one row. The row holds
 * either a bordered circular avatar loaded from the stored profile image URL or an initials
 * avatar, followed by a card with the text column and a progress indicator. Every group and node
 * it starts is ended in reverse order, and the restart scope re-runs userHeader with the same
 * arguments.
 */
package unnamed

import alignment.Alignment
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import border.BorderModifiers
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import composables.ComposeErrors
import font.FontWeight
import theme.appFontFamily
import app.layout.insets.Arrangement
import foundationlayout.ColumnPolicies
import foundationlayout.RowModifiers
import foundationlayout.RowPolicies
import app.bridge.ColorFactory
import graphics.Palette
import graphics.RectangleShapes
import app.imageload.ImageLoadRequest
import imagescale.ScaleType
import imageui.AsyncImages
import lambdas.ComposableLambdas
import material.ProgressIndicators
import app.compose.SurfaceFactory
import app.compose.TextComponents
import resources.ColorResources
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import semantics.SemanticsModifiers
import shapes.ShapeDefaults
import text.SpanStyle
import text.TextStyle
import uilayout.ContentScale
import uilayout.ModifierMaterializers
import uinode.ComposeUiNode

/**
 * Header shown while a comment is being posted: the user's avatar (or initials) next to a card
 * with the user name, a "Posting..." label and a progress indicator.
 */
fun userHeader(userName: String, modifier: Modifier, parentComposer: Composer, changed: Int) {
    // dirty starts from the caller's flags and gains the composer's own comparison for each
    // parameter the caller left undetermined.
    var dirty = changed
    val composer = parentComposer.startRestartGroup(1852297248)
    // When the caller leaves userName's bits at zero, the composer compares userName with its last
    // value and records 4 if it changed or 2 if it did not.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(userName)) 4 else 2) or changed
    }
    // The same test for modifier uses the 0x70 bits, recording 32 for changed and 16 for
    // unchanged.
    val flags = if ((changed and 0x70) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty
    // Example: userName unchanged (2) plus modifier unchanged (16) masks to 18, so while the
    // composer may skip, the whole body is skipped.
    if ((flags and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Shifts modifier's change bits down by three: 32 becomes 4 and 16 becomes 2.
        val modifierFlags = (flags shr 3) and 0xe
        // Outer column
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.top, Alignment.Companion.start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKey
        val columnLocals = composer.currentLocalScope()
        val nodeFactory = ComposeUiNode.Companion.nodeFactory
        val columnMaterializer = ModifierMaterializers.materializerOf(modifier)
        val materializerFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
        val applier = composer.nodeApplier
        // When the check fails, ComposeErrors.invalidApplier() runs and a NullPointerException
        // follows, so no node is started.
        if (applier !is Applier<*>) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        // A new node is created while the composer is inserting. Otherwise the node already at
        // this position is reused, which lets the setters below act on it either way.
        composer.startReusableNode()
        if (composer.insertingFlag) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy
        // The measure policy and composition locals are set only after the node is created or
        // reused, because they apply to the current node.
        Updater.set(composer, columnPolicy, setMeasurePolicy)
        val setCompositionLocalMap = ComposeUiNode.Companion.setCompositionLocalMap
        Updater.set(composer, columnLocals, setCompositionLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.setCompositeKeyHash
        // The key hash is written on insertion or when the remembered value no longer equals the
        // current compound key, and skipped otherwise.
        if (composer.insertingFlag || composer.rememberedValue() != columnKeyHash) {
            NodeHashUpdates.applyKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
        }
        MaterializerCalls.invokeMaterializer(
            (materializerFlags shr 3) and 0x70,
            columnMaterializer,
            SkippableUpdater<Any?>(composer),
            composer,
            2058660585
        )
        // Row holding the avatar and the posting card
        composer.startReplaceableGroup(693286680)
        // The bare Modifier serves as the row's own modifier and as the base for the avatar and
        // card modifiers.
        val rowModifier = Modifier
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.start, Alignment.Companion.top, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKey
        val rowLocals = composer.currentLocalScope()
        val rowMaterializer = ModifierMaterializers.materializerOf(rowModifier)
        if (applier !is Applier<*>) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.insertingFlag) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, rowPolicy, setMeasurePolicy)
        Updater.set(composer, rowLocals, setCompositionLocalMap)
        if (composer.insertingFlag || composer.rememberedValue() != rowKeyHash) {
            NodeHashUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }
        // Unlike the column's materializer, the row's is invoked directly with 0 as its flags.
        rowMaterializer.invoke(SkippableUpdater<Any?>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The URL comes from app-wide preferences rather than from a parameter, so the skip test
        // above does not look at it.
        val profileImageUrl = AppController.getInstance().preferences.profileImageUrl
        // A null or empty URL selects the initials branch. Each branch opens a group with its own
        // key, so switching between the two replaces the content instead of reusing the other
        // branch's slots.
        if (!profileImageUrl.isNullOrEmpty()) {
            composer.startReplaceableGroup(616618827)
            val backgroundModifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.g_2.h(rowModifier, 50f),
                ColorResources.colorResource(R.color.white, composer),
                RectangleShapes.rectangle
            )
            val shape = ShapeDefaults.circle
            // Clips the background-filled modifier to the circle shape, and the border below
            // reuses that same shape.
            val clippedModifier = com.google.android.gms.internal.measurement.l8_2.u(backgroundModifier, shape)
            val borderStroke = androidx.collection.c_2.a(
                ColorResources.colorResource(R.color.purchase_list_course_bg_color, composer),
                0
            )
            // The border takes its width and brush from the stroke built just above, which has the
            // purchase_list_course_bg_color colour.
            val brush = borderStroke.brush
            val avatarModifier = BorderModifiers.border(borderStroke.width, clippedModifier, brush, shape)
            // Loads the image with the Context read from the composition, fill scaling and
            // allowHardware off, and then crops it to the avatar modifier.
            AsyncImages.asyncImage(
                ImageLoadRequest.Builder(
                    composer.consume(AndroidCompositionLocals_androidKt.b_5) as Context
                ).apply {
                    data = profileImageUrl
                    scale = ScaleType.FILL
                    allowHardware = false
                }.build(),
                null,
                avatarModifier,
                ContentScale.Companion.crop,
                null,
                composer,
                1572920,
                4024
            )
            composer.endGroup(false)
        } else {
            composer.startReplaceableGroup(616619728)
            // Fallback: initials based on userName.
            InitialsAvatar.initialsAvatar(
                userName.substringBefore(" "),
                if (userName.indexOf(" ") > -1) userName.substringAfter(" ") else "",
                null,
                50f,
                false,
                composer,
                3072,
                20
            )
            composer.endGroup(false)
        }
        // The card follows the avatar in the same row. It has 8-radius rounded corners, and its
        // content is a composable lambda that runs against its own cardComposer.
        SurfaceFactory.card(
            androidx.compose.foundation.layout.f_2.j(rowModifier, 12f, 0.0f, 0.0f, 0.0f, 14),
            ShapeDefaults.roundedCorner(8),
            0L,
            0L,
            null,
            4f,
            ComposableLambdas.composableLambda(composer, 631072925, { cardComposer: Composer, cardChanged: Int ->
                if ((cardChanged and 0xb) == 2 && cardComposer.skipping) {
                    cardComposer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    // The card content fills its width with a background colour, and the modifier
                    // is built before the row that uses it.
                    val contentModifier = androidx.compose.foundation.layout.f_2.j(
                        androidx.compose.foundation.layout.g_2.c(
                            androidx.compose.foundation.c_2.b(
                                base,
                                ColorFactory.fromArgb(3438276607L),
                                RectangleShapes.rectangle
                            ),
                            1.0f
                        ),
                        0.0f,
                        0.0f,
                        16f,
                        0.0f,
                        11
                    )
                    // spaceBetween sets the text column and the progress indicator apart, and the
                    // column's weight of 1.0f lets it take whatever width the indicator leaves.
                    val arrangement = Arrangement.spaceBetween
                    val verticalAlignment = Alignment.Companion.centerVertically
                    val name = userName
                    cardComposer.startReplaceableGroup(693286680)
                    val cardRowPolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, cardComposer)
                    cardComposer.startReplaceableGroup(-1323940314)
                    val cardRowKeyHash = cardComposer.compoundKeyHash
                    val cardRowLocals = cardComposer.currentCompositionLocalMap
                    val cardNodeFactory = ComposeUiNode.Companion.nodeFactory
                    val cardRowMaterializer = ModifierMaterializers.materializerOf(contentModifier)
                    // Inside the card, the applier is read from cardComposer at each check rather
                    // than being captured once.
                    if (cardComposer.applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    cardComposer.startReusableNode()
                    if (cardComposer.inserting) {
                        cardComposer.createNode(cardNodeFactory)
                    } else {
                        cardComposer.useNode()
                    }
                    val cardSetMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy
                    Updater.set(cardComposer, cardRowPolicy, cardSetMeasurePolicy)
                    val cardSetCompositionLocalMap = ComposeUiNode.Companion.setCompositionLocalMap
                    Updater.set(cardComposer, cardRowLocals, cardSetCompositionLocalMap)
                    val cardSetCompositeKeyHash = ComposeUiNode.Companion.setCompositeKeyHash
                    if (cardComposer.inserting || cardComposer.rememberedValue() != cardRowKeyHash) {
                        LayoutHashUpdates.storeKeyHash(cardRowKeyHash, cardComposer, cardRowKeyHash, cardSetCompositeKeyHash)
                    }
                    ContentMaterializers.invokeContent(
                        0,
                        cardRowMaterializer,
                        SkippableUpdater<Any?>(cardComposer),
                        cardComposer,
                        2058660585
                    )
                    // Column with the user name and the "Posting..." label
                    val textColumnModifier = androidx.compose.foundation.layout.f_2.f(RowModifiers.weight(base, 1.0f), 8f)
                    cardComposer.startReplaceableGroup(-483455358)
                    val textColumnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangement.top,
                        Alignment.Companion.start,
                        cardComposer
                    )
                    cardComposer.startReplaceableGroup(-1323940314)
                    val textColumnKeyHash = cardComposer.compoundKeyHash
                    val textColumnLocals = cardComposer.currentCompositionLocalMap
                    val textColumnMaterializer = ModifierMaterializers.materializerOf(textColumnModifier)
                    if (cardComposer.applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    cardComposer.startReusableNode()
                    if (cardComposer.inserting) {
                        cardComposer.createNode(cardNodeFactory)
                    } else {
                        cardComposer.useNode()
                    }
                    Updater.set(cardComposer, textColumnPolicy, cardSetMeasurePolicy)
                    Updater.set(cardComposer, textColumnLocals, cardSetCompositionLocalMap)
                    if (cardComposer.inserting || cardComposer.rememberedValue() != textColumnKeyHash) {
                        LayoutHashUpdates.storeKeyHash(textColumnKeyHash, cardComposer, textColumnKeyHash, cardSetCompositeKeyHash)
                    }
                    ContentMaterializers.invokeContent(
                        0,
                        textColumnMaterializer,
                        SkippableUpdater<Any?>(cardComposer),
                        cardComposer,
                        2058660585
                    )
                    val localTextStyle = TextComponents.localTextStyle
                    // Both texts read the local text style on their own and merge a span style
                    // over it that shares the font family and 12 size but differs in colour and
                    // weight.
                    val nameBaseStyle = cardComposer.consume(localTextStyle) as TextStyle
                    val nameColor = Palette.black
                    val fontFamily = appFontFamily
                    val nameWeight = FontWeight.bold
                    val nameFontSize = com.facebook.imageutils.c_2.k(12)
                    val nameStyle = nameBaseStyle.merge(
                        SpanStyle(
                            nameColor, nameFontSize, nameWeight, null, null, fontFamily, null, 0L, null, null, null,
                            0L, null, null, 65496
                        )
                    )
                    // flags and 0xe forwards userName's change bits to the text call, because name
                    // is its first argument.
                    TextComponents.text(
                        name,
                        SemanticsModifiers.semantics(base, false, UserNameSemantics.instance),
                        0L, 0L, null, null, null, 0L, null, null,
                        com.facebook.imageutils.c_2.k(15), 2, false, 1, 0, null,
                        nameStyle, cardComposer, flags and 0xe, 3126, 54268
                    )
                    val labelBaseStyle = cardComposer.consume(localTextStyle) as TextStyle
                    val labelColor = ColorFactory.fromArgb(3432486807L)
                    val labelWeight = FontWeight.normal
                    val labelFontSize = com.facebook.imageutils.c_2.k(12)
                    val labelStyle = labelBaseStyle.merge(
                        SpanStyle(
                            labelColor, labelFontSize, labelWeight, null, null, fontFamily, null, 0L, null, null, null,
                            0L, null, null, 65496
                        )
                    )
                    // The label's text is fixed, and its top offset of 4f and separate semantics
                    // object set it apart from the name.
                    TextComponents.text(
                        "Posting...",
                        SemanticsModifiers.semantics(
                            androidx.compose.foundation.layout.f_2.j(base, 0.0f, 4f, 0.0f, 0.0f, 13),
                            false,
                            PostingLabelSemantics.instance
                        ),
                        0L, 0L, null, null, null, 0L, null, null,
                        com.facebook.imageutils.c_2.k(15), 0, false, 0, 0, null,
                        labelStyle, cardComposer, 6, 6, 64508
                    )
                    // These four calls close the text column's groups and node, innermost first.
                    // They must come before the indicator so that the indicator is emitted as a
                    // sibling in the card row rather than inside the column.
                    cardComposer.endReplaceableGroup()
                    cardComposer.endNode()
                    cardComposer.endReplaceableGroup()
                    cardComposer.endReplaceableGroup()
                    // The progress indicator takes its colour from colorBlueBg and is sized from
                    // base with 25f.
                    ProgressIndicators.circularProgress(
                        0.0f,
                        0,
                        6,
                        28,
                        ColorResources.colorResource(R.color.colorBlueBg, cardComposer),
                        0L,
                        cardComposer,
                        androidx.compose.foundation.layout.g_2.h(base, 25f)
                    )
                    // These calls close the card row's groups and node in the reverse of their
                    // opening, and the counts must match the starts above.
                    cardComposer.endReplaceableGroup()
                    cardComposer.endNode()
                    cardComposer.endReplaceableGroup()
                    cardComposer.endReplaceableGroup()
                }
            }),
            composer,
            1769478,
            28
        )
        // One call is made for each layout opened on the outer composer, the row first and the
        // outer column second, so that both unwind in reverse order.
        GroupEnds.endNodeGroups(composer, false, true, false, false)
        GroupEnds.endNodeGroups(composer, false, true, false, false)
    }
    // When a scope is returned, recomposition calls userHeader again with the same userName and
    // modifier. It passes changed with bit 1 set, run through b_2.e.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.restartBlock = { restartComposer: Composer, _: Int ->
            userHeader(userName, modifier, restartComposer, com.google.gson.internal.b_2.e(changed or 1))
        }
    }
}
