/*
 * Passes a Boolean on to the holder's resultCallback, and does nothing while that callback is
 * null.
 */
package app.ui2

class BooleanCallbackForwarder(val holder: LeaderboardDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        holder.resultCallback?.invoke(value)
    }
}
