/*
 * Like ConstrainChainLambda, but all three pairs take their target from scope.c: c, e and d.
 */
package app.ui2

object ConstrainEndLambda : (c4.e) -> Unit {
    override fun invoke(scope: c4.e) {
        val parent = scope.c
        c4.v_2.a(scope.e_3, parent.c, 0.0f, 6)
        c4.v_2.a(scope.g, parent.e, 0.0f, 6)
        a50.a_2.a(scope.f, parent.d)
    }
}
