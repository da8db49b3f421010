/*
 * One page of transaction history as Gson fills it from JSON, with paging numbers and the item
 * list; the setters are private because Gson writes the fields directly.
 */
package app.transaction

import com.google.gson.annotations.SerializedName

class TransactionPage {
    @SerializedName("current_page")
    var currentPage = 0
        private set

    /**
     * Stays null when the response has no transactions key, since initial values set by the no-arg
     * constructor survive unmatched JSON.
     */
    @SerializedName("transactions")
    var transactions: List<TransactionItem>? = null
        private set

    /**
     * perPage has no accessor and is read only by equals, hashCode and toString.
     */
    @SerializedName("per_page")
    private var perPage = 0

    @SerializedName("total_page")
    var totalPage = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionPage) return false

        if (currentPage != other.currentPage) return false
        // List equality compares items pairwise in order using TransactionItem.equals.
        if (transactions != other.transactions) return false
        if (perPage != other.perPage) return false
        if (totalPage != other.totalPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentPage.hashCode()
        result = 31 * result + (transactions?.hashCode() ?: 0)
        result = 31 * result + perPage
        result = 31 * result + totalPage
        return result
    }

    override fun toString(): String {
        return buildString {
            append("Transactions(")
            append("currentPage=")
            append(currentPage)
            append(", ")
            append("list=")
            append(transactions)
            append(", ")
            append("perPage=")
            append(perPage)
            append(", ")
            append("totalPage=")
            append(totalPage)
            append(")")
        }
    }
}
