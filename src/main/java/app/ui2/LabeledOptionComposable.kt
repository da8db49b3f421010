/*
 * Builds a label and an icon, each positioned against the other through constraint lambdas. The
 * scope supplies two references from consecutive c() calls: the label is constrained by
 * ConstrainAsLambda keyed on iconRef, and the icon by IconConstrainLambda keyed on labelRef. Each
 * lambda, and the click wrapper around onClick, is rebuilt only when K reports its key changed or
 * x returns the empty marker, and is then passed to q; otherwise the value from x is reused. The
 * scope's b is compared before and after, and onHelpersChanged runs only if it moved.
 */
package app.ui2

import ivs.R

class LabeledOptionComposable(
    val scope: c4.m_2,
    val onHelpersChanged: () -> Unit,
    val label: String,
    val onClick: (Boolean) -> Unit,
    changed: Int,
    val iconRes: Int
) : (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, changedFlags: Int) {
        // Skipping needs the masked flags to equal exactly 2 and composer.i() to be true: flags 2
        // or 6 mask to 2 and can skip, while flags 3 mask to 3 and always rebuild.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.i()) {
            composer.F()
        } else {
            // Read before e, d and the two c calls so the check at the end can see whether
            // building the content changed it.
            val helpersHashCode = scope.b
            scope.e()
            scope.d()
            val labelRef = scope.c()
            // The order matters: the first c() result is labelRef and the second is iconRef, and
            // each ref keys the other element's constraints.
            val iconRef = scope.c()
            val labelText = f3.b_2(label, null, 6)
            val textStyle = f3.b0_2(
                c3.b_2.a(R.color.adda_black, composer), com.facebook.imageutils.c_2.k(14), null, null,
                0L, null, 1, 0L, null, 16744444
            )
            val modifier = androidx.compose.ui.e.a_2.b
            val labelModifier = androidx.compose.foundation.layout.f_2.j(modifier, 0.0f, 0.0f, 18f, 0.0f, 11)
            composer.w(1157296644)
            val iconRefChanged = composer.K(iconRef)
            var labelConstraints = composer.x()
            val empty = p1.i_2.a_2.a
            // The lambda is rebuilt only when iconRef differs from the last pass or nothing is
            // stored yet; otherwise the stored ConstrainAsLambda is reused.
            if (iconRefChanged || labelConstraints == empty) {
                labelConstraints = ConstrainAsLambda(iconRef)
                composer.q(labelConstraints)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val constrainedLabel = c4.m_2.b(labelModifier, labelRef, labelConstraints as (c4.e) -> Unit)
            composer.w(1157296644)
            val onClick = this.onClick
            val onClickChanged = composer.K(onClick)
            var clickHandler = composer.x()
            if (onClickChanged || clickHandler == empty) {
                // OptionClickLambda is built from onClick alone, so a new wrapper is made only
                // when onClick itself changes.
                clickHandler = OptionClickLambda(onClick)
                composer.q(clickHandler)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            i1.k_2.a(labelText, constrainedLabel, textStyle, false, 0, 0, null, clickHandler as (Int) -> Unit, composer, 0, 120)
            val icon = c3.d_2.a(iconRes, composer)
            val iconModifier = androidx.compose.foundation.layout.f_2.j(modifier, 24f, 0.0f, 12f, 0.0f, 10)
            composer.w(1157296644)
            val labelRefChanged = composer.K(labelRef)
            var iconConstraints = composer.x()
            // This mirrors the label block with the keys swapped: the icon's constraints depend on
            // labelRef.
            if (labelRefChanged || iconConstraints == empty) {
                iconConstraints = IconConstrainLambda(labelRef)
                composer.q(iconConstraints)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            x0.o0_2.a(
                icon, "", c4.m_2.b(iconModifier, iconRef, iconConstraints as (c4.e) -> Unit),
                null, null, 0.0f, null, composer, 56, 120
            )
            // If b is unchanged, for example 5 before and 5 after, no callback runs.
            if (scope.b != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
