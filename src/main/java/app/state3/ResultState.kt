/*
 * Closed set of outcomes: loading, a server throwable, or an error message.
 */
package app.state3

sealed class ResultState {
    object Loading : ResultState()
    data class ServerError(val error: Throwable) : ResultState()
    data class Error(val message: String) : ResultState()
}
