/*
 * A predicate over a4_2 that ignores its argument and always returns false.
 */
package com.caldanix.android.fixedmocktestseries.ui

import app.compose.a4_2

class AlwaysFalseLambda : Function1<a4_2, Boolean> {
    override fun invoke(it: a4_2): Boolean = false
}
