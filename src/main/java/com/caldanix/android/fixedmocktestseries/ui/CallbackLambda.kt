/*
 * Adapts a no-argument callback into a class that implements the function type.
 */
package com.caldanix.android.fixedmocktestseries.ui

class CallbackLambda(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
