/*
 * Turns RoundingProperties into settings on a Coil request. It builds the transformation list in
 * order: rotation first, then either a circle crop or per-corner rounding. The placeholder
 * drawable is set for both loading and error.
 */
package app.drawee

import android.graphics.Bitmap
import android.graphics.Matrix
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

/** Puts the view's rounding, placeholder and rotation on a Coil request. */
class PropertiesApplier(private val properties: RoundingProperties) : (ImageRequest.Builder) -> Unit {

    override fun invoke(builder: ImageRequest.Builder) {
        val transformations = ArrayList<Transformation>()
        // Rotation comes first, so any crop applies to the rotated bitmap. An angle of 0 adds no
        // rotation step.
        if (properties.imageRotation != 0f) transformations.add(RotateTransformation(properties.imageRotation))
        // Circle crop takes precedence over corner rounding. With no circle and a radius of 0, no
        // rounding step is added.
        if (properties.roundAsCircle) {
            transformations.add(CircleCropTransformation())
        } else if (properties.roundingRadius > 0f) {
            val r = properties.roundingRadius
            transformations.add(
                RoundedCornersTransformation(
                    if (properties.roundTopLeft) r else 0f,
                    if (properties.roundTopRight) r else 0f,
                    if (properties.roundBottomLeft) r else 0f,
                    if (properties.roundBottomRight) r else 0f
                )
            )
        }
        builder.placeholder(properties.placeholderDrawable).error(properties.placeholderDrawable)
        builder.transformations(transformations)
    }

    private class RotateTransformation(private val degrees: Float) : Transformation {
        /**
         * The key includes the angle, so results rotated by different amounts are cached apart.
         * For example, 90f gives "rotate-90.0".
         */
        override val cacheKey = "rotate-$degrees"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap =
            Bitmap.createBitmap(input, 0, 0, input.width, input.height, Matrix().apply { postRotate(degrees) }, true)
    }
}
