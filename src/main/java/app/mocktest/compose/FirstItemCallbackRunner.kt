/*
 * Collects mock-test responses and, on each successful result that carries data, hands the first
 * bean's userTestStatus to the callback; every other status is ignored.
 */
package app.mocktest.compose

import app.core.Resource
import app.mocktest.model.FixedMockTestResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FirstItemCallbackRunner(
    private val context: Flow<Resource<FixedMockTestResponse>>,
    private val callback: (String) -> Unit
) {
    suspend fun run() {
        context.collectLatest { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    result.data?.let {
                        callback(it.beans[0].userTestStatus)
                    }
                }
                else ->Unit
            }
        }
    }
}
