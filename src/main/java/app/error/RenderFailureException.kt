/*
 * Declares a checked exception for render failures, with a nullable message.
 */
package app.error

class RenderFailureException(message: String?) : Exception(message)
