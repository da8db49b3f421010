/*
 * Draws a source bitmap into a new bitmap of the requested size, scaled and centred, and clips it
 * to a rectangle whose four corners each have their own radius. The target size is worked out from
 * the request first, and that size then sets the scale that maps the source into it through a
 * shader. The radii also form the cache key and the equality test, so two instances with equal
 * radii are interchangeable.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.image2.ImageSizes
import app.image.size.Dimension
import app.image.size.ImageRequest
import app.image.size.ScaleType
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f
) : Transformation2 {

    init {
        // A NaN radius also fails here, since every comparison with NaN is false.
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }

    private val cacheKey = ("${RoundedCornersTransformation::class.java.name}" +
            "-$topLeft,$topRight,$bottomLeft,$bottomRight")

    override val key get() = cacheKey

    override fun transform(bitmap: Bitmap, size: ImageRequest): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // ORIGINAL keeps the source size; two pixel sides are used as given; otherwise scaleFactor
        // gets Int.MIN_VALUE for each side that is not in pixels, and both source sides are scaled
        // by its result.
        val (targetWidth, targetHeight) = when {
            size == ImageRequest.ORIGINAL -> {
                bitmap.width to bitmap.height
            }
            else -> {
                val widthDim = size.width
                val heightDim = size.height
                if (widthDim is Dimension.Pixels && heightDim is Dimension.Pixels) {
                    widthDim.px to heightDim.px
                } else {
                    val factor = ImageSizes.scaleFactor(
                        bitmap.width, bitmap.height,
                        if (widthDim is Dimension.Pixels) widthDim.px else Int.MIN_VALUE,
                        if (heightDim is Dimension.Pixels) heightDim.px else Int.MIN_VALUE,
                        ScaleType.FILL
                    )
                    (bitmap.width * factor).roundToInt() to (bitmap.height * factor).roundToInt()
                }
            }
        }

        // Falls back to ARGB_8888 when the source reports no config.
        val output = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()
        val scale = ImageSizes.scaleFactor(
            bitmap.width, bitmap.height,
            targetWidth, targetHeight,
            ScaleType.FILL
        ).toFloat()
        // The scaled source is centred: a scale of 1 on a 200x100 source into a 100x100 target
        // gives offsetX (100 - 200) / 2 = -50 and offsetY 0, cropping 50 pixels from each side.
        val bitmapDrawn = bitmap.width * scale
        val bitmapDrawnHeight = bitmap.height * scale
        val offsetX = (targetWidth - bitmapDrawn) / 2f
        val offsetY = (targetHeight - bitmapDrawnHeight) / 2f
        matrix.setTranslate(offsetX.toFloat(), offsetY.toFloat())
        // preScale applies the scale before the translation, so a source point p lands at p *
        // scale + offset.
        matrix.preScale(scale.toFloat(), scale.toFloat())

        val shader = BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // addRoundRect reads x/y radius pairs clockwise from the top left; equal x and y give
        // circular corners, measured in output pixels.
        val radii = floatArrayOf(
            topLeft, topLeft,       // top left
            topRight, topRight,     // top right
            bottomRight, bottomRight, // bottom right
            bottomLeft, bottomLeft  // bottom left
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        canvas.drawPath(path, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornersTransformation) return false
        return topLeft == other.topLeft
                && topRight == other.topRight
                && bottomLeft == other.bottomLeft
                && bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
