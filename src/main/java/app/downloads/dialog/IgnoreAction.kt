package app.downloads.dialog

import app.download5.DownloadCommand

/**
 * Default onAction for showDownloadSheet that ignores every command.
 */
object IgnoreAction : (DownloadCommand) -> Unit {
    /**
     * Every command is dropped, so the sheet's buttons do nothing unless a caller passes onAction.
     */
    override fun invoke(command: DownloadCommand) {

    }
}
