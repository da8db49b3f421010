/*
 * Click handler for a confirmation dialog's button: it closes the dialog, then passes the stored
 * bookmark request to the activity's feedDetailsViewModel.updateBookmark.
 */
package feed.detail

import android.app.AlertDialog
import android.view.View

import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

class BookmarkConfirmListener(
    private val dialog: AlertDialog,
    private val activity: FeedDetailsActivity,
    private val request: BookmarkRequestModel,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.feedDetailsViewModel.updateBookmark(request)
    }
}
