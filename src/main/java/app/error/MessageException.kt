/*
 * Declares a checked exception that carries only a message string.
 */
package app.error

class MessageException(message: String) : Exception(message)
