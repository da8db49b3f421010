/*
 * Mirrors ConstrainEndStartLambda for the first entry: scope.f targets the second entry's
 * reference, and the other three pairs target scope.c.
 */
package app.ui2

class ConstrainStartLambda(
    private val constraintSet: c4.f_2
) : (c4.e) -> Unit {
    override fun invoke(scope: c4.e) {
        val parent = scope.c
        c4.v_2.a(scope.e_3, parent.c, 0.0f, 6)
        a50.a_2.a(scope.d, parent.b)
        c4.v_2.a(scope.g, parent.e, 0.0f, 6)
        a50.a_2.a(scope.f, constraintSet.b)
        scope.a(c4.u_2(c4.r_2.a))
    }
}
