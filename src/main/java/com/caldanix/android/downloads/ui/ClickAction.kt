/*
 * Wraps a no-argument callback in a callable object that forwards each invocation.
 */
package com.caldanix.android.downloads.ui

class ClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
