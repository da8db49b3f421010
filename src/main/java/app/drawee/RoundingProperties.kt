package app.drawee

import android.graphics.drawable.Drawable

/** How an image view draws its picture: circle or rounded corners, placeholder, rotation and blur. */
class RoundingProperties(
    var roundAsCircle: Boolean = false,
    var roundingRadius: Float = 0f,
    var roundTopLeft: Boolean = true,
    var roundTopRight: Boolean = true,
    var roundBottomLeft: Boolean = true,
    var roundBottomRight: Boolean = true,
    var placeholderDrawable: Drawable? = null,
    var blurRadius: Int = 0,
    var imageRotation: Float = 0f
)
