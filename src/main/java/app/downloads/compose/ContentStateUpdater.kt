/*
 * A callable that stores a DownloadedContent in a MutableState, but only when nothing is held yet
 * or the content id differs; a repeat with the same id keeps the object already stored.
 */
package app.downloads.compose

import downloads.DownloadedContent
import androidx.compose.runtime.MutableState

class ContentStateUpdater(
    private val state: MutableState<DownloadedContent?>,
) : (DownloadedContent) -> Unit {
    override fun invoke(content: DownloadedContent) {
        val current = state.value?.content
        if (state.value == null || current == null || current.id != content.content.id) {
            state.value = content
        }
    }
}
