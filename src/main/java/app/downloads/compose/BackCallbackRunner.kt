/*
 * Sends one back press to the dispatcher and does nothing when it is null.
 */
package app.downloads.compose

import androidx.activity.OnBackPressedDispatcher

class BackCallbackRunner(private val backCallback: OnBackPressedDispatcher?) : () -> Unit {
    override fun invoke() {
        backCallback?.onBackPressed()
    }
}
