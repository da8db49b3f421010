package dimens

import android.content.res.Resources

/** This many dp in pixels on the device's display. */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
