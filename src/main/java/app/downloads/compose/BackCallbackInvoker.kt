/*
 * Forwards a back press to the dispatcher, if there is one.
 */
package app.downloads.compose

import androidx.activity.OnBackPressedDispatcher

class BackCallbackInvoker(private val backCallback: OnBackPressedDispatcher?) : () -> Unit {
    override fun invoke() {
        backCallback?.onBackPressed()
    }
}
