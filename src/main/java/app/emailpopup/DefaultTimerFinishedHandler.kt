/*
 * Holds a no-op lambda, ignoring its id, that registrationItemCard uses as its default
 * onTimerFinished.
 */
package app.emailpopup

object DefaultTimerFinishedHandler {
    val defaultOnTimerFinished: (id: Int) -> Unit = { _ -> }
}
