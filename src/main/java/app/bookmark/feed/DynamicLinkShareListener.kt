/*
 * Completion callback for creating a short dynamic link. On success it shares the link as plain
 * text through a system chooser started from the bookmark activity; on failure it only logs.
 */
package app.bookmark.feed

import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.Task
import com.caldanix.android.bookmark.BookmarkActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.dynamiclinks.ShortDynamicLink

class DynamicLinkShareListener(
    private val activity: BookmarkActivity
) : OnCompleteListener<ShortDynamicLink> {
    override fun onComplete(task: Task<ShortDynamicLink>) {
        if (task.isSuccessful) {
            try {
                // The !! throws when no short link came back. The catch logs that and
                // any chooser failure, so nothing is shared.
                val shortLink = task.result.shortLink!!
                Log.d("createDynamicLink", "shortLink  $shortLink")
                // The link is sent in string form as EXTRA_TEXT of an ACTION_SEND intent.
                val shortLinkText = shortLink.toString()

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shortLinkText)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // The chooser, titled Share Feed, lets the user pick the target app each time; a
                // failure to start it falls into the catch below.
                activity.startActivity(Intent.createChooser(shareIntent, "Share Feed"))
            } catch (e: Exception) {
                Log.e("createDynamicLink", "Sharing the short link failed", e)
            }
        } else {
            Log.d("createDynamicLink", "task.isSuccessful && task.result != null")
        }
    }
}
