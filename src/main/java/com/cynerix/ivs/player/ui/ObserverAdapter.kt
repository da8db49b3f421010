/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and
 * hashCode follow the wrapped function, so two adapters around one function compare equal.
 */
package com.cynerix.ivs.player.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T : Any>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?) =
        if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            function == other.getFunctionDelegate()
        }

    override fun hashCode() = function.hashCode()
}
