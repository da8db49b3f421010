package billing.orders

import com.caldanix.android.activities.ui.confirmation.data.remote.OrderHistoryApi

class OrderHistoryRepository(val repo: OrderHistoryApi) {

    /**
     * Data class, so two params with equal fields compare equal.
     */
    data class GetOrderHistoryParams(
        val userId: Int,
        val token: String,
        val orderId: String
    )
}
