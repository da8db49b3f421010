/*
 * Holds the order-history API and groups the three arguments that its lookup takes.
 */
package billing.orders

import api.OrderHistoryApi

class OrderHistoryRepository(val repo: OrderHistoryApi) {

    data class GetOrderHistoryParams(
        val userId: Int,
        val token: String,
        val orderId: String
    )
}
