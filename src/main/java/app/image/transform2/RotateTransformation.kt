/*
 * Rotates a whole bitmap by a fixed number of degrees through a rotation matrix, with filtering
 * enabled.
 */
package app.image.transform2

import android.graphics.Bitmap
import android.graphics.Matrix
import app.image.request.ImageRequest
import app.image.transform.Transformation2

class RotateTransformation(
    private val degrees: Float
) : Transformation2 {
    /**
     * The key embeds the angle, so different angles produce different keys.
     */
    override val key = "Rotate $degrees"
    override fun transform(bitmap: Bitmap, request: ImageRequest): Bitmap {
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
