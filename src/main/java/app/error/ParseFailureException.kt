/*
 * Declares a checked exception for parse failures, with a nullable message.
 */
package app.error

class ParseFailureException(message: String?) : Exception(message)
