/*
 * Adapts a callback that takes Unit into a no-argument action by passing Unit to it.
 */
package app.comments.ui

import kotlin.Unit

private class UnitCallbackAction(private val callback: (Unit) -> Unit) : () -> Unit {
    override fun invoke() = callback(Unit)
}
