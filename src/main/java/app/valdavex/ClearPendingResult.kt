/*
 * Replies null to the plugin's pending result, if one is set.
 */
package app.valdavex

import fman.ge.smart_auth.SmartAuthPlugin

class ClearPendingResult(private val plugin: SmartAuthPlugin) : () -> Unit {
    override fun invoke() {
        plugin.pendingResult?.success(null)
    }
}
