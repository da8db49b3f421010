/*
 * Given a scope, it passes four of the scope's members, paired with members of its c or the held
 * reference, to helpers, then hands a new u_2 value to the scope's a.
 */
package app.ui2

class ConstrainAsLambda(val reference: c4.f_2) : (c4.e) -> Unit {
    override fun invoke(constrainScope: c4.e) {
        val parent = constrainScope.c
        c4.v_2.a(constrainScope.e_3, parent.c, 0.0f, 6)
        a50.a_2.a(constrainScope.d, reference.d)
        c4.v_2.a(constrainScope.g, parent.e, 0.0f, 6)
        a50.a_2.a(constrainScope.f, parent.d)
        constrainScope.a(c4.u_2(c4.r_2.a))
    }
}
