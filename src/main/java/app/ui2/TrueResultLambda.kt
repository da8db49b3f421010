/*
 * Takes an Int, ignores it, and always reports true to callback.
 */
package app.ui2

class TrueResultLambda(
    private val callback: (Boolean) -> Unit
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback(true)
    }
}
