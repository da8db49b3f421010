/*
 * Answers the plugin's pending result, if any, with true only for Activity.RESULT_OK.
 */
package app.valdavex

import android.app.Activity
import fman.ge.smart_auth.SmartAuthPlugin

class NotifyResultCode(private val plugin: SmartAuthPlugin, private val resultCode: Int) :
    () -> Unit {
    override fun invoke() {
        plugin.pendingResult?.success(resultCode == Activity.RESULT_OK)
    }
}
