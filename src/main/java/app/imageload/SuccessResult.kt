package app.imageload

import android.graphics.drawable.Drawable
import app.image2.DataSource
import app.imageload.memory.MemoryCache

/**
 * The value returned by a successful image load.
 *
 * @param drawable The output of the requested image load.
 * @param request The request that created the image load.
 * @param dataSource The [DataSource] that supplied the resulting image.
 * @param memoryCacheKey The [MemoryCache.Key] of the value in the memory cache.
 * @param diskCacheKey The disk cache identifier of the value in the disk cache.
 */
class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageLoadRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * All seven fields take part, including isSampled and isPlaceholderCached; drawable and
     * request use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
                drawable == other.drawable &&
                request == other.request &&
                dataSource == other.dataSource &&
                memoryCacheKey == other.memoryCacheKey &&
                diskCacheKey == other.diskCacheKey &&
                isSampled == other.isSampled &&
                isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Hashes the same fields as equals, with null keys as 0, so equal results hash equally; add
     * any new field to both.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
