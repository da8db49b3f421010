package feedusecase

import app.either.Either
import app.state3.ResultState
import retrofit2.Call
import java.io.IOException

/**
 * Runs a feed or bookmark call: the body on success, else the failure it stands for (Loading when
 * there is no connection, Error with the server's text, ServerError for anything thrown).
 */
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
