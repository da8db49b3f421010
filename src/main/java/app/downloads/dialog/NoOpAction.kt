package app.downloads.dialog

/**
 * Default onDismiss for showDownloadSheet that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * The sheet still opens and closes; only the caller is not told.
     */
    override fun invoke() {

    }
}
