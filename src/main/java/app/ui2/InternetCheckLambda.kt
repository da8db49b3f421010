/*
 * When invoked, calls callback with false if ViewUtilsKt.isNetworkAvailable reports a network for
 * the fragment's activity. Otherwise it shows a short toast and does not call callback.
 */
package app.ui2

import android.widget.Toast
import app.chat.ui.ViewUtilsKt

class InternetCheckLambda(
    private val fragment: LeaderboardDialogFragment,
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val parentActivity = fragment.requireActivity()
        when (true) {
            ViewUtilsKt.isNetworkAvailable(parentActivity) -> callback.invoke(false)
            else -> {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(app.resources.StringIds.internet_is_not_connected_ivs),
                    0
                ).show()
            }
        }
    }
}
