/*
 * Paints one rectangular region of an ImageBitmap, given as a packed offset and packed size, each
 * holding two ints. Alpha and colour filter arrive through the Painter hooks and are only stored;
 * drawContent passes them to DrawScope.drawImage along with the region and a destination size
 * taken from the scope. Because both hooks return true, Painter.draw never builds a layer for this
 * painter. Equality and hashing cover the image, region and filter quality only.
 */
package ui.paint

import app.bridge.ColorFilter2
import app.bridge.FilterQuality
import app.bridge.ImageBitmap
import app.config.PacketCodec
import drawscope.DrawScope
import geometry.Color2
import kotlin.math.roundToInt
import unnamed.MessageUtils
import unit.IntOffset
import unit.IntSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: Long,
    private val srcSize: Long
) : Painter() {
    private var alpha: Float = 1f
    private var colorFilter: ColorFilter2? = null
    private var filterQuality: Int = 1

    private val packedSize: Long

    /**
     * Rejects a negative offset or size component and a source width or height larger than the
     * image; with a 100x50 image, a srcSize packing 120 and 40 fails the width check.
     */
    init {
        // srcOffset and srcSize each pack two ints: the high 32 bits first, the low 32 bits second
        require(
            (srcOffset shr 32).toInt() >= 0 && (srcOffset and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 && (srcSize and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.width &&
                    (srcSize and 0xffffffffL).toInt() <= image.height
        )
        packedSize = srcSize
    }

    override fun getIntrinsicSize(): Long = PacketCodec.toFloatSize(packedSize)

    /**
     * Returning true tells Painter.draw this alpha is handled here, so it sets up no native paint
     * or layer for it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is BitmapPainter -> false
        image != other.image -> false
        !IntOffset.equalsPacked(srcOffset, other.srcOffset) -> false
        !IntSize.equalsPacked(srcSize, other.srcSize) -> false
        !FilterQuality.isSame(filterQuality, other.filterQuality) -> false
        else -> true
    }

    /**
     * Mixes the same fields that equals compares; alpha and colorFilter are left out of both, so
     * painters differing only in those count as equal.
     */
    override fun hashCode(): Int {
        var result = image.hashCode() * 31
        result = MessageUtils.hashCombine(srcOffset, result, 31)
        result = MessageUtils.hashCombine(srcSize, result, 31)
        return result + filterQuality.hashCode()
    }

    override fun drawContent(scope: DrawScope) {
        // The scope size is rounded per axis into the destination size, so 99.6 by 40.4 becomes
        // 100 by 40.
        val dstSize = PacketCodec.packInts(
            Color2.unpackFirst(scope.size).roundToInt(),
            Color2.unpackSecond(scope.size).roundToInt()
        )
        scope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun toString(): String =
        "BitmapPainter(image=$image, srcOffset=${IntOffset.toStringPacked(srcOffset)}, srcSize=${
            IntSize.toStringPacked(
                srcSize
            )
        }, filterQuality=${
            when {
                FilterQuality.isSame(filterQuality, 0) -> "None"
                FilterQuality.isSame(filterQuality, 1) -> "Low"
                FilterQuality.isSame(filterQuality, 2) -> "Medium"
                FilterQuality.isSame(filterQuality, 3) -> "High"
                else -> "Unknown"
            }
        })"
}
