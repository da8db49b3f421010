/*
 * Accepts a Boolean and discards it, doing nothing else.
 */
package com.cynerix.ivs.player.ui

internal object BooleanIgnorer : (Boolean) -> Unit {

    override fun invoke(ignored: Boolean) {}
}
