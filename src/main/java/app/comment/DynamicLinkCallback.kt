/*
 * A completion listener that passes the task's short link as a string to the callback, or an empty
 * string when the task fails.
 */
package app.comment

import android.util.Log
import callbacks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dynamiclink.DynamicLinkResult

class DynamicLinkCallback(private val callback: (String) -> Unit) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // A result that is not a DynamicLinkResult, or a null shortLink hitting the !!, throws
            // an exception that is caught here, so the callback gets an empty string.
            val shareLink = try {
                val dynamicLink = task.result as DynamicLinkResult
                val mInvitationUrl = dynamicLink.shortLink!!
                Log.d("createDynamicLink", "shortLink  $mInvitationUrl")
                mInvitationUrl.toString()
            } catch (e: Exception) {
                ""
            }
            callback(shareLink)
        } else {
            callback("")
        }
    }
}
