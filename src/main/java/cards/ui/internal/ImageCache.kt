package cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.collection.LruCache
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import storage.DiskCache

internal class ImageCache(context: Context, val sdkInstance: SdkInstance) {

    val memoryCache: BitmapLruCache // The cache size will be measured in kilobytes rather than number of items.

    val diskCache: DiskCache

    init {
        // The capacity is one eighth of the max heap in KB; for example, a 256 MB heap gives 32768.
        val maxMemory =
            (Runtime.getRuntime().maxMemory() / 1024).toInt()
        diskCache = DiskCache(context, sdkInstance)
        memoryCache = BitmapLruCache(maxMemory / 8)
    }

    fun cacheImage(bitmap: Bitmap, imageUrl: String, cardId: String) {
        try {
            // Memory goes first, so a failed disk write still leaves the bitmap in memory;
            // failures are logged, not thrown.
            memoryCache.put(imageUrl, bitmap)
            diskCache.store(bitmap, cardId, SdkUtils.fileNameFor(imageUrl))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$TAG cacheImage() : " }
        }
    }

    fun getImageFromFileCache(cardId: String, imageUrl: String): Bitmap? {
        return try {
            val fileName = SdkUtils.fileNameFor(imageUrl)
            // Returns null when no file exists; decodeFile also returns null for an undecodable
            // file.
            if (diskCache.fileExists(cardId, fileName)) {
                BitmapFactory.decodeFile(diskCache.getFilePath(cardId, fileName))
            } else {
                null
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$TAG getImageFromFileCache() : " }
            null
        }
    }

    class BitmapLruCache(capacity: Int) : LruCache<String, Bitmap>(capacity) {

        /**
         * For example, a 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes and counts as 3906; one
         * under 1 KB counts as 0.
         */
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // The cache size will be measured in kilobytes rather than number of items.
            return bitmap.byteCount / 1024
        }
    }

    companion object {
        private val TAG = "CardsUI_2.2.0_ImageCache"
    }
}
