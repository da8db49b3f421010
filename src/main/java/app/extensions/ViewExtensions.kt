package app.extensions

import android.content.res.Resources
import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** This many density-independent pixels, in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** A 1/0 flag as the server sends it: only 1 is true. */
fun Int?.toBooleanValue(): Boolean = this == 1

/** Runs the action on each click of the view. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
