/*
 * Passes the given string, possibly null, to the plugin's pending result if set.
 */
package app.valdavex

import fman.ge.smart_auth.SmartAuthPlugin

class NotifyStringResult(private val plugin: SmartAuthPlugin, private val value: String?) : () -> Unit {
    override fun invoke() {
        plugin.pendingResult?.success(value)
    }
}
