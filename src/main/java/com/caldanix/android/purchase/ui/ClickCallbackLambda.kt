/*
 * Wraps a callback in a class-typed function object that forwards each call.
 */
package com.caldanix.android.purchase.ui

class ClickCallbackLambda(private val onClick: () -> Unit ) : (() -> Unit){
    override fun invoke() {
        onClick()
    }
}
