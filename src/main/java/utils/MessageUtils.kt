/*
 * Fetches the signed-in user's profile through ApiService, suspending until the response arrives.
 */
package utils

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object MessageUtils {
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        // Shows the text as a short toast on the given context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
