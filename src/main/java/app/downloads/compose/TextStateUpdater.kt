/*
 * Writes a new string into the state only when it differs from the current value.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class TextStateUpdater(val state: MutableState<String>) : (String) -> Unit {

  override fun invoke(str: String) {
    if (state.value != str) state.value = str
  }
}
