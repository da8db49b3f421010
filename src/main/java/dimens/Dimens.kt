package dimens

import app.utils.AppUtils

/** This many dp in pixels on the app's display. */
fun Int.dpToPx(): Float = AppUtils.dpToPx(this)
