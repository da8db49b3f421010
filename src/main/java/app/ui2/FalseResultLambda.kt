/*
 * Always reports false to callback, whatever Boolean it receives.
 */
package app.ui2

class FalseResultLambda(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(false)
    }
}
