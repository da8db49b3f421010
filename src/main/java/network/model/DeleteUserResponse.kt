/*
 * Result of a user deletion call: a success flag, message text and a status code.
 */
package network.model

data class DeleteUserResponse(
    val isSuccess: Boolean,
    val message: String,
    val statusCode: Int
)
