/*
 * Glide request listener that hides the cover image when its load fails. Both callbacks return
 * false, so Glide still carries on with its own handling of the target, such as applying an error
 * drawable or the loaded image.
 */
package app.feed.ui2

import android.view.View
import app.databinding2.FeedVideoCustomItemBinding
import com.bumptech.glide.request.target.Target

class PostImageLoadListenerB(private val binding: FeedVideoCustomItemBinding) : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
    override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: Target<android.graphics.drawable.Drawable>?, isFirstResource: Boolean): Boolean {
        binding.coverImage.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: android.graphics.drawable.Drawable?, model: Any?, target: Target<android.graphics.drawable.Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
        // A successful load changes nothing here.
        return false
    }
}
