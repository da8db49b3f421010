/*
 * Wraps one order-history lookup in a cold Flow that emits the API result once for each
 * collection.
 */
package billing.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchOrderHistoryFlow(
    private val repository: OrderHistoryRepository,
    private val params: OrderHistoryRepository.GetOrderHistoryParams
) {
    /**
     * Nothing is fetched here, because each collect runs the repository call again.
     */
    fun invoke(): Flow<Any> = flow {
        val result = repository.repo.getOrderHistory(params.userId, params.token, params.orderId)
        emit(result)
    }
}
