package app.comments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Produces a fresh MutableState(false) on each invocation.
 */
object FalseProvider : Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state object, so callers never share one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
