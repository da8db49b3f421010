/*
 * Creates a new boolean Compose state, starting at false, on every invocation.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseProvider2 : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
