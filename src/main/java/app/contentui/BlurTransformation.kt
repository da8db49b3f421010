/*
 * Blurs Glide images for display as a Glide bitmap transformation. transform copies the source
 * into a same-size ARGB_8888 bitmap from the pool, lays a faint white tint over it, then has
 * blurBitmap blur that bitmap in place with RenderScript. If RenderScript throws, the tinted but
 * unblurred bitmap is returned. The work runs inside a lock on the instance.
 */
package app.contentui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

@Suppress("DEPRECATION")
class BlurTransformation constructor(val context: Context) : BitmapTransformation() {

    companion object {
        @JvmStatic
        @Throws(RSRuntimeException::class)
        fun blurBitmap(context: Context, bitmap: Bitmap) {
            var rs: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var script: ScriptIntrinsicBlur? = null
            try {
                rs = RenderScript.create(context)
                rs.messageHandler = RenderScript.RSMessageHandler()
                input = Allocation.createFromBitmap(
                    rs, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
                )
                output = Allocation.createTyped(rs, input.type)
                // U8_4 is four 8-bit channels per pixel, which matches the ARGB_8888 bitmap that
                // transform supplies.
                script =
                    ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                script.setInput(input)
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
                script.setRadius(12f)
                script.forEach(output)
                output.copyTo(bitmap)
            } finally {
                // Release whatever RenderScript resources were created, also on failure
                rs?.destroy()
                input?.destroy()
                output?.destroy()
                script?.destroy()
            }
        }
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? {
        val widthLimit = 1.0f
        val heightLimit = 1.0f
        // With both factors at 1.0, the output keeps the source size: a 1080x720 source gives a
        // 1080x720 bitmap.
        val width = (widthLimit * toTransform.width).toInt()
        val height = (heightLimit * toTransform.height).toInt()
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        // Alpha 12 out of 255 gives a white wash of about 5% over the image before blurring.
        val optionColor = Color.argb(12, 255, 255, 255)
        synchronized(this) {
            val c = Canvas(bitmap)
            c.scale(widthLimit, heightLimit)
            val paint = Paint()
            paint.flags = Paint.FILTER_BITMAP_FLAG
            c.drawBitmap(toTransform, 0f, 0f, paint)
            c.drawColor(optionColor)
            try {
                blurBitmap(context, bitmap)
            } catch (e: RSRuntimeException) {
                e.printStackTrace()
            }
        }
        return BitmapResource.obtain(bitmap, pool)?.get()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every instance writes the same constant bytes, so all blurred results share one cache
        // key.
        messageDigest.update("blur transformation".toByteArray())
    }
}
