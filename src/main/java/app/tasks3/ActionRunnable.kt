/*
 * Runnable that, for kind 0, calls the payload as a no-argument function, and for any other kind
 * scrolls a FeedBackRatingDialog's scroll container; a payload of the wrong type fails with
 * ClassCastException.
 */
package app.tasks3

import feedback.FeedBackRatingDialog

class ActionRunnable(private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                var fn = payload as () -> Unit
                fn()
            }
            else -> (payload as FeedBackRatingDialog).binding.scrollContainer.fullScroll(130)
        }
    }
}
