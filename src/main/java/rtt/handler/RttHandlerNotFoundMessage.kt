/*
 * Supplies the log line used when the Rtt module class cannot be loaded.
 */
package rtt.handler

internal object RttHandlerNotFoundMessage : () -> String {
    override fun invoke(): String {
        return "Core_RttManager loadHandler() : Rtt module not found"
    }

}
