/*
 * Hands each receiver, together with the captured semanticsSource, to c4.z.a.
 */
package app.ui2

class SemanticsLambda2(
    private val semanticsSource: c4.x_2
) : (d3.c0_2) -> Unit {
    override fun invoke(receiver: d3.c0_2) {
        c4.z.a(receiver, semanticsSource)
    }
}
