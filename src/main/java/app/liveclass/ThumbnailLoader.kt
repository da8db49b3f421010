package app.liveclass

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at the url into the view, showing the placeholder until (or unless) it loads. */
fun ImageView.setThumbnail(url: String?, placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}
