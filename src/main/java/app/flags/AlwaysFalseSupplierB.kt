/*
 * A second Boolean supplier object that likewise always returns false.
 */
package app.flags

object AlwaysFalseSupplierB : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

}
