/*
 * Delivers a fixed Boolean to a Flutter MethodChannel result when run.
 */
package plugin.callback

import io.flutter.plugin.common.MethodChannel

class ResultSuccessRunnable(
    val result: MethodChannel.Result,
    val success: Boolean
) : Runnable {
    override fun run() {
        result.success(success)
    }

}
