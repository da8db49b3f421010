package flows

import app.core.ApiResult
import app.core.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Runs one repository call as a flow of its state: loading first, then the result, an error with
 * the server's message, or no-internet when the repository found no connection.
 */
object FlowBuilder {
    fun <T> resourceFlow(call: suspend () -> T): Flow<Resource<T>> = kotlinx.coroutines.flow.flow {
        emit(Resource.loading())
        val result = try {
            Resource.success(call())
        } catch (e: ApiResult.NetworkError) {
            Resource.internet<T>(e.message)
        } catch (e: Exception) {
            Resource.error<T>(e.message)
        }
        emit(result)
    }

    fun <T> build(call: suspend () -> T): Flow<Resource<T>> = resourceFlow(call)

    fun <T> create(call: suspend () -> T): Flow<Resource<T>> = resourceFlow(call)

    fun <T> flow(call: suspend () -> T): Flow<Resource<T>> = resourceFlow(call)
}
