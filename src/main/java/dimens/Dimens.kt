package dimens

import app.content.util.ViewUtils

/** This many dp in pixels on the device's display. */
fun Int.dpToPx(): Float = ViewUtils.dpToPx(toFloat())
