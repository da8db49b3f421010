/*
 * Builds a composed Modifier that adds a DrawContentLambda only while the state is focused, the
 * selection is collapsed and the brush is usable; otherwise it returns Modifier.Companion. One
 * remembered Animatable starting at 1f is shared by the SideEffectLambda passed to launchedEffect
 * and by the DrawContentLambda.
 */
package app.util2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import animation.Animatable
import animation.FloatStateFactory
import app.bridge.Brush
import app.bridge.BlendMode
import app.bridge.ColorBrush
import input.ContentSize
import input.TextFieldValue
import kotlin.jvm.internal.Lambda
import runtime.ComposeEffects
import androidx.compose.runtime.Composer
import scroll.ScrollContext

class DrawModifierLambda(
    @JvmField val node: Brush,
    @JvmField val state: DrawState,
    @JvmField val bounds: TextFieldValue,
    @JvmField val size: ContentSize
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        composed: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        // Both branches reach the endReplaceableGroup at the end, keeping this outer group
        // balanced.
        composer.startReplaceableGroup(1634330012)
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // The animatable is created on first composition and read back from the slot on every
        // later one, so the effect and the draw lambda always see the same instance.
        if (remembered === Composer.Companion.EMPTY) {
            remembered = FloatStateFactory.create(1f)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val involved = remembered as Animatable<*, *>
        val node = node
        var br = true
        // Only a ColorBrush whose color is BlendMode.UNSPECIFIED disables the effect; any other
        // brush keeps it enabled.
        if (node is ColorBrush && node.color == BlendMode.UNSPECIFIED) {
            br = false
        }
        val modifier: Modifier
        if (state.isFocused() && ScrollContext.isCollapsed(bounds.selection) && br) {
            val range = ScrollContext(bounds.selection)
            val sideEffect = SideEffectLambda(involved, null)
            // bounds.text and range are passed together with SideEffectLambda, which holds the
            // shared animatable.
            ComposeEffects.launchedEffect(bounds.text, range, sideEffect, composer)
            modifier = a_2.c(composed, DrawContentLambda(involved, size, bounds, state, node))
        } else {
            modifier = Modifier.Companion
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
