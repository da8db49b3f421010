/*
 * Gives each list item a key from its hash code and ignores the index.
 */
package app.orderstatus

import app.transaction.TransactionItem

object ItemKeyFunction : Function2<Int, TransactionItem, Int> {
    override fun invoke(index: Int, item: TransactionItem): Int {
        return item.hashCode()
    }
}
