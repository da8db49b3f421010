package app.core

/** The outcome of an API call, and the failures repositories throw while making one. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String?) : ApiResult<Nothing>()
    data class Failure(val cause: Throwable) : ApiResult<Nothing>()
    class Loading : ApiResult<Nothing>()
    class Empty : ApiResult<Nothing>()
    data class NoInternet(val message: String? = null) : ApiResult<Nothing>()

    /** The server answered with an error; [message] is its text, shown to the user. */
    class ServerError(message: String?) : Exception(message)

    /** No connection. */
    object NetworkError : Exception("No internet connection")

    /** The same request is already running. */
    object AlreadyInProgress : Exception("Request already in progress")
}
