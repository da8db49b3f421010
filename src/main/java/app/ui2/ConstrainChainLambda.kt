/*
 * Passes four pairs to two helpers: scope.d with scope.c.b, then scope.e_3, scope.g and scope.f
 * with constraintSet's c, e and b.
 */
package app.ui2

class ConstrainChainLambda(
    private val constraintSet: c4.f_2
) : (c4.e) -> Unit {
    override fun invoke(scope: c4.e) {
        a50.a_2.a(scope.d, scope.c.b)
        val reference = constraintSet
        c4.v_2.a(scope.e_3, reference.c, 0.0f, 6)
        c4.v_2.a(scope.g, reference.e, 0.0f, 6)
        a50.a_2.a(scope.f, reference.b)
    }
}
