/*
 * Boolean supplier object that always returns false when invoked.
 */
package app.flags

object AlwaysFalseSupplier : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

}
