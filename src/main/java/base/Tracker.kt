package base

import app.either.Either
import app.state3.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.IOException

/**
 * A use case: [run] does the work off the main thread and the result comes back on the scope's
 * thread (the main thread for view-model scopes). Failures come back as [ResultState]: Loading
 * when there is no connection, Error with the server's message, ServerError for anything thrown.
 */
abstract class Tracker<out T, in P> {

    abstract suspend fun run(params: P): Either<ResultState, T>

    operator fun invoke(params: P, scope: CoroutineScope = MainScope(), onResult: (Either<ResultState, T>) -> Unit = {}) {
        scope.launch {
            onResult(withContext(Dispatchers.IO) { run(params) })
        }
    }

    fun execute(params: P, scope: CoroutineScope = MainScope(), onResult: (Either<ResultState, T>) -> Unit = {}) =
        invoke(params, scope, onResult)

    /** No parameters. */
    class Params

    companion object {
        /** Runs the call: the body on success, else the failure it stands for. */
        fun <B, T> request(call: Call<B>, map: (B) -> T): Either<ResultState, T> = try {
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) Either.Right(map(body))
            else Either.Left(ResultState.Error(response.errorBody()?.string() ?: response.message()))
        } catch (e: IOException) {
            Either.Left(ResultState.Loading)
        } catch (e: Exception) {
            Either.Left(ResultState.ServerError(e))
        }
    }
}
