/*
 * Turns a throwable into a Left that holds a generic error state and emits it into the given
 * collector.
 */
package billing.orders

import app.either.Either
import app.state3.ResultState
import kotlinx.coroutines.flow.FlowCollector

class OrderHistoryErrorHandler {
    /**
     * The message is the same for every throwable.
     */
    suspend fun getErrorResponse(flow: FlowCollector<Any?>, throwable: Throwable) {
        val error = ResultState.Error("Something went wrong")
        flow.emit(Either.Left(error))
    }
}
