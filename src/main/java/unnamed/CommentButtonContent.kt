/*
 * Draws a comment icon, a gap and a localized "comment" label inside one layout node that it emits
 * through the Composer. The method opens two groups, creates or reuses the node, and writes the
 * measure policy, the composition locals and the key hash onto it. It then emits the icon, gap and
 * text and closes everything with a single call at the end. The whole body is skipped when the
 * masked change bits equal 16 and the composer is skipping.
 */
package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.R
import theme.appFontFamily
import app.compose.y7_2

public object CommentButtonContent : Function3<b1.o1_2, Composer, Int, Unit> {
	@OptIn(InternalComposeApi::class)
	public override fun invoke(rowScope: b1.o1_2, composer: Composer, changed: Int) {
		// skip when the inputs are unchanged since the last composition
		if ((changed and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val verticalAlignment = c2.a_2.a_3.k
			composer.startReplaceableGroup(693286680)
			val modifier = Modifier
			val measurePolicy = b1.n1_2.a(b1.d_2.a, verticalAlignment, composer)
			composer.startReplaceableGroup(-1323940314)
			val compositeKeyHash = composer.compoundKeyHash
			val localMap = composer.currentCompositionLocalMap
			val constructor = x2.e.a_2.b_5
			val skippableContent = v2.u_2.c(modifier)
			// the row node can only be emitted through a compatible applier
			if (composer.applier !is Applier<*>) {
				b90.z2_2.A()
			}
			composer.startReusableNode()
			// On the first composition a new node is created from the constructor; on
			// recomposition the existing node is reused, so the setters below update it in place.
			if (composer.inserting) {
				composer.createNode(constructor)
			} else {
				composer.useNode()
			}
			p1.s3_2.a(composer, measurePolicy, x2.e.a_2.f_4)
			p1.s3_2.a(composer, localMap, x2.e.a_2.e_3)
			val setCompositeKeyHash = x2.e.a_2.i
			// The key hash is written only on insert or when the remembered value differs, so
			// unchanged recompositions avoid a redundant write.
			if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
				CompositeKeyHashHelper.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
			}
			MaterializerHelper.apply(0, skippableContent, p1.s2_2(composer), composer, 2058660585)
			// The icon comes from ic_comment with the content description "comment", and 20f is
			// the value passed to its modifier.
			x0.o0_2.a(c3.d_2.a(R.drawable.ic_comment, composer), "comment",
				androidx.compose.foundation.layout.g_2.h(modifier, 20f), null, null, 0.0F, null, composer, 440, 120)
			c4.k_2.e(androidx.compose.foundation.layout.f_2.j(modifier, 6f, 0.0F, 0.0F, 0.0F, 14), composer)
			// The label is resolved through the current LocalContext, so it follows that context's
			// resources and locale.
			val text = composer.consume(LocalContext).getString(R.string.comment)
			val textStyle = composer.consume(y7_2.a_5) as f3.b0_2
			val color = i2.g0_2.c(4283980896L)
			val fontFamily = appFontFamily
			val fontWeight = k3.b0_2.v
			val fontSize = com.facebook.imageutils.c_2.k(12)
			// The fixed color, 12 size, weight and appFontFamily are merged over the ambient style
			// read above before the text is drawn.
			val mergedStyle = textStyle.d(f3.u_2(color, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null,
				null, 0L, null, null, 65496))
			// Semantics come from CommentSemanticsSetter, which gives the label the description
			// "comment".
			val semanticsModifier = d3.o_2.a(modifier, false, CommentSemanticsSetter)
			val lineHeight = com.facebook.imageutils.c_2.k(18)
			y7_2.b(text, semanticsModifier, 0L, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
				mergedStyle, composer, 0, 6, 64508)
			// Must stay last, because nothing else in this method closes the two groups and the
			// node opened above.
			LayoutGroupHelper.end(composer)
		}
	}
}
