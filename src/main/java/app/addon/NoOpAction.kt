/*
 * A shared do-nothing callback, used as PriceBar's default click action.
 */
package app.addon

class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {}
    companion object {
        val instance = NoOpAction()
    }
}
