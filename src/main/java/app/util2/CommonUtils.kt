/*
 * Collects stateless helpers in three groups: color math and theme-attribute color lookup,
 * recursive file deletion and traversal, and field writers that lay out Parcel data as a header
 * int followed by a payload. The Parcel writers build on beginSection and endSection, which
 * reserve a length slot and patch it once the payload is written, or on writeSimpleHeader for
 * fixed-size and null entries. The only shared state is a per-thread scratch array used by
 * isLightColor. Each beginSection must be closed by endSection on the same Parcel, with no
 * repositioning between them.
 */
@file:JvmName("CommonUtils")

package app.util2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.analytics.AnalyticsTracker
import androidx.core.content.ContextCompat
import files.FileVisitor
import java.io.File
import java.util.Locale
import kotlin.math.pow
import com.google.android.material.resources.MaterialAttributes
import androidx.core.graphics.ColorUtils

/**
 * Packs the bits of the float into the upper 32 bits and the boolean into the lower 32 bits.
 */
fun packFloatAndBoolean(packedFloat: Float, reserved16bit: Boolean): Long {
    // floatToIntBits keeps the raw IEEE bits, and the sign extension from toLong is pushed out by
    // the shift below. Example: 1.0f gives 0x3F800000, and with true the result is
    // 0x3F80000000000001.
    val asLong = java.lang.Float.floatToIntBits(packedFloat).toLong()
    return (asLong shl 32) or (if (reserved16bit) 1L else 0L).and(0xffffffffL)
}

/**
 * Throws NullPointerException with a fixed message when the argument is null, and otherwise
 * returns without effect.
 */
fun checkNonNullProvision(`object`: Any?) {
    if (`object` == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Multiplies the color's existing alpha by alpha/255 using integer division. Alpha 128 on an
 * opaque color gives 128, and alpha 128 on a color whose alpha is already 128 gives 16384 / 255 =
 * 64. alpha is expected in 0..255 so the product stays a valid alpha.
 */
@ColorInt
fun scaleColorAlpha(@ColorInt color: Int, alpha: Int): Int {
    return ColorUtils.setAlphaComponent(color, alpha * Color.alpha(color) / 255)
}

/**
 * Fetches the analytics tracker instance, failing if there is none.
 */
fun touchSdkController() {
    // Evaluates the AnalyticsTracker reference and discards the result, so its only effect is
    // whatever loading that reference triggers; nothing is returned or checked.
    AnalyticsTracker.javaClass
}

/**
 * Deletes a file, if it is a directory, its content will be deleted recursively.
 * @return true if delete was successful.
 */
fun deleteRecursively(file: File): Boolean {
    // Children are deleted first because File.delete fails on a non-empty directory. Their results
    // are ignored, so any child left behind makes the final delete return false.
    if (file.isDirectory) {
        // listFiles returns null on an I/O error, and then only the directory itself is attempted.
        val children = file.listFiles()
        if (children != null) {
            for (child in children) {
                deleteRecursively(child)
            }
        }
    }
    return file.delete()
}

/**
 * Throws, naming the view's class in the message, when the theme of the view's context does not
 * define colorAttr. A non-zero resourceId means the attribute points at a color resource, which
 * ContextCompat.getColor resolves; otherwise data already holds the literal color int.
 */
@ColorInt
fun resolveViewColor(@AttrRes colorAttr: Int, view: View): Int {
    val context = view.context
    val typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, colorAttr, view.javaClass.canonicalName)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(context, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

/**
 * Same lookup as resolveViewColor but without throwing: when the theme lacks colorAttr, resolve
 * returns null and defaultValue is returned.
 */
@ColorInt
fun resolveAttrOrDefault(context: Context, @AttrRes colorAttr: Int, @ColorInt defaultValue: Int): Int {
    val typedValue = MaterialAttributes.resolve(context, colorAttr)
    val value = if (typedValue == null) {
        null
    } else if (typedValue.resourceId != 0) {
        ContextCompat.getColor(context, typedValue.resourceId)
    } else {
        typedValue.data
    }
    return value ?: defaultValue
}

/**
 * templateName serves only as the name in the exception message when attrId is missing; otherwise
 * resolution matches resolveViewColor.
 */
@ColorInt
fun resolveNamedAttr(context: Context, templateName: String, @AttrRes attrId: Int): Int {
    val typedValue = MaterialAttributes.resolveTypedValueOrThrow(context, attrId, templateName)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(context, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

/** The XYZ array isLightColor reuses, one per thread. */
private val xyzCache = ThreadLocal<DoubleArray>()

/**
 * Converts sRGB to linear RGB, then to CIE XYZ on a 0..100 scale, and reports light when Y, the
 * relative luminance, exceeds 50. Only the exact int Color.TRANSPARENT (0) short-circuits to
 * false; alpha is otherwise ignored, so 0x00FFFFFF counts as light. Example: white gives Y = 100
 * and true, while gray 0x808080 linearizes each channel to about 0.216, so Y is about 21.6 and the
 * result is false.
 */
@Suppress("SpellCheckingInspection")
fun isLightColor(@ColorInt color: Int): Boolean = if (color != Color.TRANSPARENT) {
    // Reuses this thread's array, creating and storing one on first use, so repeated calls do not
    // allocate and threads never share it.
    val androidXYZTransform = xyzCache.get()?: DoubleArray(3).also {
        xyzCache.set(it)
    }
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    // Always holds, because the array is only ever created with size 3.
    require(androidXYZTransform.size == 3) { "outXyz must have a length of 3." }
    val sr = r / 255.0
    // sRGB linearization, repeated for each channel: values below 0.04045 use the linear segment
    // and the rest use the 2.4 power curve.
    val linearR = if (sr < 0.04045) sr / 12.92 else ( (sr + 0.055) / 1.055).pow(2.4)
    val sg = g / 255.0
    val linearG = if (sg < 0.04045) sg / 12.92 else ((sg + 0.055) / 1.055).pow(2.4)
    val sb = b / 255.0
    val linearB = if (sb < 0.04045) sb / 12.92 else ((sb + 0.055) / 1.055).pow(2.4)
    // Only index 1 (Y) feeds the result; X and Z are stored but never read.
    androidXYZTransform[0] = (0.1805 * linearB + (0.3576 * linearG + 0.4124 * linearR)) * 100.0
    androidXYZTransform[1] = (0.0722 * linearB + (0.7152 * linearG + 0.2126 * linearR)) * 100.0
    androidXYZTransform[2] = (0.9505 * linearB + (0.1192 * linearG + 0.0193 * linearR)) * 100.0

    (androidXYZTransform[1] / 100) > 0.5 // XYZ to LUMA
} else {
    false
}

/**
 * Scales the overlay's alpha by multiplier with rounding, then composites the overlay over
 * backgroundColor. Example: multiplier 0.5 on an opaque overlay gives alpha round(127.5) = 128. A
 * multiplier outside 0..1 can push the alpha outside 0..255.
 */
@ColorInt
fun blendColorAlpha(
    multiplier: Float,
    @ColorInt backgroundColor: Int,
    @ColorInt overlayColor: Int,
): Int {
    val addAlpha = ColorUtils.setAlphaComponent(overlayColor, Math.round(multiplier * Color.alpha(overlayColor)))
    return ColorUtils.compositeColors(addAlpha, backgroundColor)
}

/**
 *  Converts a color int to an rgba string.
 *
 *  Example: "rgba(90,90,90,0.400)"
 */
fun colorToRgbaString(@ColorInt color: Int): String = String.format(
    Locale.US,
    "rgba(%d,%d,%d,%.3f)",
    Color.red(color),
    Color.green(color),
    Color.blue(color),
    Color.alpha(color) / 255.0
)

/**
 * Visits depth-first: onEnter for this directory, then onFile for each non-directory child and a
 * recursive walk into each subdirectory, then onExit, so every onEnter is matched by an onExit
 * after all its contents. Called on a plain file, listFiles returns null and only onEnter and
 * onExit fire. Child order is whatever listFiles returns.
 */
fun File.walkFiles(fileVisitor: FileVisitor) {
    fileVisitor.onEnter(this)
    val children = listFiles()

    if (children != null) {
        for (child in children) {
            if (child.isDirectory) {
                child.walkFiles(fileVisitor)
            } else {
                fileVisitor.onFile(child)
            }
        }
    }

    fileVisitor.onExit(this)
}

/**
 * Writes a header with 0xffff in the high 16 bits and fieldId in the low 16, then a zero
 * placeholder for the payload length, and returns the position just after that placeholder.
 * Example: fieldId 3 writes 0xFFFF0003. fieldId must fit in 16 bits, or its upper bits merge with
 * the marker.
 */
fun beginSection(dest: Parcel, fieldId: Int): Int {
    dest.writeInt(0xffff0000.toInt() or fieldId)
    dest.writeInt(0)
    return dest.dataPosition()
}

/**
 * startPosition - 4 is the placeholder from beginSection. It is overwritten with the payload size
 * in bytes, and the position is restored to the end so writing continues after the payload.
 * Sections can nest because each call carries its own start.
 */
fun endSection(dest: Parcel, startPosition: Int) {
    val endPosition = dest.dataPosition()
    dest.setDataPosition(startPosition - 4)
    dest.writeInt(endPosition - startPosition)
    dest.setDataPosition(endPosition)
}

/**
 * Packs a size into the upper 16 bits and fieldId into the lower 16; callers pass 0 to mark a null
 * field and 8 for an inline long.
 */
fun writeSimpleHeader(dest: Parcel, fieldId: Int, header: Int) {
    dest.writeInt(header shl 16 or fieldId)
}

fun writeParcelableList(
    dest: Parcel,
    fieldId: Int,
    list: List<Parcelable?>?,
    parcelable: Boolean
) {
    // A null list writes a zero-size header only when parcelable is true; otherwise the field is
    // omitted entirely.
    if (list == null) {
        if (parcelable) {
            writeSimpleHeader(dest, fieldId, 0)
        }
        return
    }
    val parcelableList = beginSection(dest, fieldId)
    val listCount = list.size
    dest.writeInt(listCount)
    for (i in 0 until listCount) {
        val parcelable: Parcelable? = list[i]
        // Each element is preceded by an int: 0 for null, or else a slot first written as 1 and
        // then overwritten with the byte length of that element's payload.
        if (parcelable == null) {
            dest.writeInt(0)
        } else {
            val itemLength = dest.dataPosition()
            dest.writeInt(1)
            val itemPosition = dest.dataPosition()
            parcelable.writeToParcel(dest, 0)
            val off = dest.dataPosition()
            // Seeks back to the slot, records the length, and returns to the end so the next
            // element follows this one.
            dest.setDataPosition(itemLength)
            dest.writeInt(off - itemPosition)
            dest.setDataPosition(off)
        }
    }
    endSection(dest, parcelableList)
}

/**
 * Writers without a boolean flag write nothing at all for null, not even a header.
 */
fun writeBundleField(dest: Parcel, fieldId: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val bundleIndex = beginSection(dest, fieldId)
    dest.writeBundle(bundle)
    endSection(dest, bundleIndex)
}

fun writeByteArrayField(dest: Parcel, fieldId: Int, b: ByteArray?, parcelable: Boolean) {
    if (b == null) {
        if (parcelable) {
            writeSimpleHeader(dest, fieldId, 0)
        }
        return
    }
    val byteLength = beginSection(dest, fieldId)
    dest.writeByteArray(b)
    endSection(dest, byteLength)
}

fun writeBinderField(dest: Parcel, fieldId: Int, value: IBinder?) {
    if (value == null) {
        return
    }
    val binderPosition = beginSection(dest, fieldId)
    dest.writeStrongBinder(value)
    endSection(dest, binderPosition)
}

fun writeIntArrayField(dest: Parcel, fieldId: Int, b: IntArray?) {
    if (b == null) {
        return
    }
    val intPosition = beginSection(dest, fieldId)
    dest.writeIntArray(b)
    endSection(dest, intPosition)
}

/**
 * Fixed-size field: the header records size 8 and the long follows with no length slot. Example:
 * fieldId 2 writes 0x00080002 and then the 8 bytes.
 */
fun writeLongField(dest: Parcel, fieldId: Int, b: Long?) {
    if (b == null) {
        return
    }
    writeSimpleHeader(dest, fieldId, 8)
    dest.writeLong(b)
}

/**
 * parcelFlags is passed straight to writeToParcel, whereas writeParcelableList always passes 0.
 */
fun writeParcelableField(
    dest: Parcel,
    fieldId: Int,
    parcelable: Parcelable?,
    parcelFlags: Int,
    parcelable2: Boolean
) {
    if (parcelable == null) {
        if (parcelable2) {
            writeSimpleHeader(dest, fieldId, 0)
        }
        return
    }
    val parcelablePosition = beginSection(dest, fieldId)
    parcelable.writeToParcel(dest, parcelFlags)
    endSection(dest, parcelablePosition)
}

fun writeStringField(dest: Parcel, fieldId: Int, value: String?, parcelable: Boolean) {
    if (value == null) {
        if (parcelable) {
            writeSimpleHeader(dest, fieldId, 0)
        }
        return
    }
    val stringIndex = beginSection(dest, fieldId)
    dest.writeString(value)
    endSection(dest, stringIndex)
}

fun writeStringArrayField(dest: Parcel, fieldId: Int, value: Array<String>?) {
    if (value == null) {
        return
    }
    val stringIndex = beginSection(dest, fieldId)
    dest.writeStringArray(value)
    endSection(dest, stringIndex)
}

fun writeStringListField(dest: Parcel, fieldId: Int, value: List<String>?) {
    if (value == null) {
        return
    }
    val listIndex = beginSection(dest, fieldId)
    dest.writeStringList(value)
    endSection(dest, listIndex)
}

/**
 * Uses the same per-element layout as writeParcelableList, but writes elements with parcelFlags,
 * and a null array writes nothing.
 */
fun writeParcelableArrayField(
    dest: Parcel,
    fieldId: Int,
    value: Array<Parcelable?>?,
    parcelFlags: Int
) {
    if (value == null) {
        return
    }
    val parcelableList = beginSection(dest, fieldId)
    val listCount = value.size
    dest.writeInt(listCount)
    for (i in 0 until listCount) {
        val parcelable: Parcelable? = value[i]
        if (parcelable == null) {
            dest.writeInt(0)
        } else {
            val itemLength = dest.dataPosition()
            dest.writeInt(1)
            val itemPosition = dest.dataPosition()
            parcelable.writeToParcel(dest, parcelFlags)
            val off = dest.dataPosition()
            dest.setDataPosition(itemLength)
            dest.writeInt(off - itemPosition)
            dest.setDataPosition(off)
        }
    }
    endSection(dest, parcelableList)
}
