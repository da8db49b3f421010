package app.downloads.dialog

import app.download5.DownloadCommand

/**
 * Click handler that removes the download from the queue.
 */
class RemoveClick(
    private val onRemove: (DownloadCommand) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Cancel is sent whatever the current download state is.
        onRemove(DownloadCommand.Cancel.instance)
    }
}
