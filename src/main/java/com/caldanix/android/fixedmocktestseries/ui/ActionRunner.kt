/*
 * Wraps a no-argument action as a function object; invoking it runs the action.
 */
package com.caldanix.android.fixedmocktestseries.ui

class ActionRunner(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
