/*
 * A callback that stores the image index it receives into the shared index state.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState

private class IndexSetter(private val index: MutableState<Int>) :(Int) -> Unit {
    override fun invoke(imageIndex: Int) { index.value = imageIndex }
}
