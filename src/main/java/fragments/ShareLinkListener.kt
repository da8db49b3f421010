/*
 * Receives the finished short link for MoreOptionsFragment, hides its loader, then either shows a
 * retry toast or sends the link as plain text through a chooser.
 */
package fragments

import android.content.Intent
import android.widget.Toast
import app.utils.AppUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

/** Shares the course's short link through a chooser once it is built; the loading overlay goes away either way. */
class ShareLinkListener(private val fragment: MoreOptionsFragment) : OnCompleteListener<ShortDynamicLink> {
    override fun onComplete(task: Task<ShortDynamicLink>) {
        fragment.loadingHelper.hide()
        // Returns without a toast or chooser when the fragment is no longer attached to an
        // activity.
        val activity = fragment.activity ?: return
        // A failed task and a successful one without a short link both lead to the toast.
        val link = if (task.isSuccessful) task.result?.shortLink else null
        if (link == null) {
            AppUtils.showToast(activity, "Unable to create the share link, please try again", Toast.LENGTH_SHORT)
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link.toString())
        activity.startActivity(Intent.createChooser(shareIntent, "Share Course"))
    }
}
