/*
 * Constraint block that calls c4.v_2.a with scope.e_3 and anchor.c, links only scope.d to the
 * barrier, and then passes c4.u_2(c4.r_2.a) to scope.a.
 */
package com.caldanix.android.fixedmocktestseries.ui

import constraints.AnchorLinks

class ConstrainTopAnchor(
    val anchor: c4.f_2, val barrier: c4.h_2.b_2
) : Function1<c4.e, Unit> {
    override fun invoke(scope: c4.e) {
        c4.v_2.a(scope.e_3, anchor.c, 0.0f, 6)
        AnchorLinks.linkTo(scope.d, barrier)
        scope.a(c4.u_2(c4.r_2.a))
    }
}
