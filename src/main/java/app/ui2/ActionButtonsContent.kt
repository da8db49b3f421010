/*
 * Composes two entries for LeaderboardDialogFragment inside layoutScope, each from a 6 corner
 * value, the base modifier with 40, a reference from the scope, and a constraint lambda that
 * captures the other entry's reference. The first uses btn_bg_grey and greyButtonLabel and reports
 * true through TrueCallbackAction. The second uses colorPrimary_ivs and primaryButtonLabel and
 * goes through InternetCheckLambda.
 */
package app.ui2

import app.resources.ColorIds

class ActionButtonsContent(
    private val layoutScope: c4.m_2,
    private val onChanged: () -> Unit,
    private val onResult: (Boolean) -> Unit,
    changedFlags: Int,
    private val host: LeaderboardDialogFragment
) : (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, extraFlag: Int) {
        // When extraFlag masked with 0xb equals 2 and composer.i() is true, only composer.F() runs
        // and nothing is built.
        if ((extraFlag and 0xb) == 2 && composer.i()) {
            composer.F()
        } else {
            val scope = layoutScope
            // Remembered so a change of the layout helpers can be reported afterwards
            val helpersHashCode = scope.b
            scope.e()
            val references = scope.d().`this$0`
            // startRef is taken before endRef, and each constraint lambda below captures the other
            // entry's reference.
            val startRef = references.c()
            val endRef = references.c()
            val cornerRadius = 6f
            val startShape = h1.g_2.a(cornerRadius)
            val modifier = androidx.compose.ui.e.a_2.b
            val buttonHeight = 40f
            val startBase = androidx.compose.foundation.layout.g_2.e(modifier, buttonHeight)
            composer.w(1157296644)
            val endRefChanged = composer.K(endRef)
            var startConstraints = composer.x()
            val empty = p1.i_2.a_2.a
            // Rebuilt only when K reports that endRef changed or x() gave back the empty value;
            // otherwise the held ConstrainStartLambda is reused.
            if (endRefChanged || startConstraints === empty) {
                startConstraints = ConstrainStartLambda(endRef)
                composer.q(startConstraints)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val startConstrained = c4.m_2.b(startBase, startRef, startConstraints as (c4.e) -> Unit)
            val outerPadding = 18f
            val innerPadding = 8f
            // The start entry gets 18 then 8 and the end entry gets 8 then 18, so the two values
            // mirror each other.
            val startModifier = androidx.compose.foundation.layout.f_2.j(
                startConstrained, outerPadding, 0.0f, innerPadding, 0.0f, 10
            )
            val startColors = l1.z.a(c3.b_2.a(ColorIds.btn_bg_grey, composer), 0L, 0L, composer, 0, 14)
            composer.w(1157296644)
            val callback = onResult
            val callbackChanged = composer.K(callback)
            var startClick = composer.x()
            // Keyed on onResult, so a new callback makes a new TrueCallbackAction.
            if (callbackChanged || startClick === empty) {
                startClick = TrueCallbackAction(callback)
                composer.q(startClick)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val startAction = startClick as () -> Unit
            l1.b0_2.a(
                startAction, startModifier, false, null, null, startShape, null, startColors, null,
                ActionButtonLabels.greyButtonLabel, composer, 805306368, 348
            )
            val endShape = h1.g_2.a(cornerRadius)
            val endBase = androidx.compose.foundation.layout.g_2.e(modifier, buttonHeight)
            composer.w(1157296644)
            val startRefChanged = composer.K(startRef)
            var endConstraints = composer.x()
            if (startRefChanged || endConstraints === empty) {
                endConstraints = ConstrainEndStartLambda(startRef)
                composer.q(endConstraints)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val endModifier = androidx.compose.foundation.layout.f_2.j(
                c4.m_2.b(endBase, endRef, endConstraints as (c4.e) -> Unit), innerPadding,
                0.0f, outerPadding, 0.0f, 10
            )
            val endColors = l1.z.a(c3.b_2.a(ColorIds.colorPrimary_ivs, composer), 0L, 0L, composer, 0, 14)
            // Unlike startClick, this InternetCheckLambda is created anew on every invoke that
            // builds content.
            l1.b0_2.a(
                InternetCheckLambda(host, callback), endModifier, false, null, null, endShape, null, endColors,
                null, ActionButtonLabels.primaryButtonLabel, composer, 805306368, 348
            )
            // Checked only after both entries are built, so onChanged runs at most once per
            // invoke.
            if (scope.b != helpersHashCode) {
                onChanged()
            }
        }
    }
}
