/*
 * Callback that passes its argument and the held measurer to c4.z.a.
 */
package app.ui2

class SemanticsModifierLambda(val measurer: c4.x_2) : (d3.c0_2) -> Unit {
    override fun invoke(semantics: d3.c0_2) {
        c4.z.a(semantics, measurer)
    }
}
