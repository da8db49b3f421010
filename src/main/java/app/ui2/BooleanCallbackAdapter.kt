/*
 * Wraps a (Boolean) -> Unit lambda in a named class that passes each value on unchanged.
 */
package app.ui2

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = callback(value)
}
