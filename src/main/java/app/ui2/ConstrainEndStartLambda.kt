/*
 * ActionButtonsContent uses this constraint lambda for its second entry: three pairs target
 * scope.c, and scope.d targets the first entry's reference.
 */
package app.ui2

class ConstrainEndStartLambda(
    private val constraintSet: c4.f_2
) : (c4.e) -> Unit {
    override fun invoke(scope: c4.e) {
        val parent = scope.c
        c4.v_2.a(scope.e_3, parent.c, 0.0f, 6)
        a50.a_2.a(scope.d, constraintSet.d)
        c4.v_2.a(scope.g, parent.e, 0.0f, 6)
        a50.a_2.a(scope.f, parent.d)
        scope.a(c4.u_2(c4.r_2.a))
    }
}
