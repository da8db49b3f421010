/*
 * Callback that does nothing; it is CommentPrompt's default click handler.
 */
package unnamed

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
