/*
 * Reports true to callback whatever Boolean arrives, the opposite of FalseResultLambda.
 */
package app.ui2

class TrueResultCallback(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(true)
    }
}
