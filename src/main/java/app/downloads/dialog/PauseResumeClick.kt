package app.downloads.dialog

import app.download5.DownloadCommand
import app.download5.DownloadState

/**
 * Click handler that pauses a running download or resumes a paused one.
 */
class PauseResumeClick(
    private val state: DownloadState,
    private val onAction: (DownloadCommand) -> Unit
) : () -> Unit {
    /**
     * The state is fixed at construction. Any state other than Downloading or Paused sends
     * nothing.
     */
    override fun invoke() {
        if (state is DownloadState.Downloading) onAction(DownloadCommand.Pause.instance)
        else if (state is DownloadState.Paused) onAction(DownloadCommand.Resume.instance)
    }
}
