/*
 * Loads card images through the per-app ImageCache that InstanceRegistry returns, and hands each
 * bitmap it finds to the caller's scaler, which places it in the ImageView. ImageLoadTask is a
 * Runnable inner class, so it uses the loader's sdkInstance to find that cache. executor is a
 * fixed pool of five threads.
 */
package cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import geometry.ViewDimension
import logging.AppLogger
import java.util.concurrent.Executors

internal class AsyncImageLoader(val sdkInstance: SdkInstance) {

    val executor = Executors.newFixedThreadPool(5)

    // Shows the image from the memory cache, then the file cache, then downloads and caches it.
    inner class ImageLoadTask(
        val context: Context,
        val imageUrl: String,
        val imageView: ImageView,
        val viewDimension: ViewDimension,
        val cardId: String,
        val scaler: (ImageView, Bitmap, ViewDimension) -> Unit
    ) : Runnable {
        // There is no early return, so a memory hit, a file hit and a fresh download can each
        // reach scaler in turn, up to three calls per run. The download is attempted even after a
        // cache hit.
        override fun run() {
            try {
                val imageCache = InstanceRegistry.getImageCache(context, sdkInstance)
                val cachedImage: Bitmap? = imageCache.memoryCache.get(imageUrl)

                if (cachedImage != null) {
                    scaler.invoke(imageView, cachedImage, viewDimension)
                }

                val fileCachedImage: Bitmap? = imageCache.getImageFromFileCache(cardId, imageUrl)

                if (fileCachedImage != null) {
                    scaler.invoke(imageView, fileCachedImage, viewDimension)
                }

                val bitmap = SdkUtils.loadBitmap(imageUrl)

                if (bitmap != null) {
                    // A downloaded bitmap is stored in both caches under its url and card id
                    // before it is shown.
                    imageCache.cacheImage(bitmap, imageUrl, cardId)
                    scaler.invoke(imageView, bitmap, viewDimension)
                }

            } catch (t: Exception) {
                AppLogger.print(1, t) { "$TAG run() : " }
            }
        }
    }

    companion object {
        private val TAG = "CardsUI_2.2.0_AsyncImageLoader"
    }
}
