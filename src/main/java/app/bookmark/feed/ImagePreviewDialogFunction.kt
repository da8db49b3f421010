/*
 * Works as a function that takes an image URL. Each call builds a new untitled dialog from the
 * full image layout, loads the URL into its zoomable view, makes the close view dismiss it and
 * shows it full screen.
 */
package app.bookmark.feed

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.caldanix.android.R
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.testseries.widgets.ZoomableImageView
import app.images.ImageUtils

internal class ImagePreviewDialogFunction(private val bookmarkActivity: BookmarkActivity) :
    (String) -> Unit {
    override fun invoke(imageUrl: String) {
        val inflater = LayoutInflater.from(bookmarkActivity)
        val constraintLayout = inflater.inflate(R.layout.full_image_dialog, null) as View
        val dialog = Dialog(bookmarkActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(constraintLayout)
        ImageUtils.loadImage(constraintLayout.findViewById<ZoomableImageView>(R.id.image_view), imageUrl)
        constraintLayout.findViewById<View>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        // Size and background are set on the window after setContentView; the !! throws if the
        // dialog has no window.
        val window: Window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Replaces the window's default background, so only the layout's own drawing shows.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }
}
