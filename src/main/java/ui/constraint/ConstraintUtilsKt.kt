/*
 * Top-level helpers with no shared state: float pairs packed into longs, composer-driven functions
 * that emit a layout node, build a border stroke or remember a measure policy, lock-free demand
 * counters on an AtomicLong, linking measurables to constraint references, picking an image decode
 * sample size, and small conversions for API status, deep links and strings. The two counter
 * functions act on the same AtomicLong and both leave Long.MAX_VALUE untouched, so that value
 * stands for unbounded demand. scaleSize rebuilds its result with packSize, so the same bit layout
 * holds throughout.
 */
package ui.constraint

import android.net.Uri
import android.os.Bundle
import app.config.u2_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import fe0.k2_2
import kotlinx.coroutines.SupervisorJob
import fe0.o1_2
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import v2.f0_2
import ve0.g0_2

/** Packs two floats into one long, the first one in the high 32 bits. */
fun packDpOffset(x: Float, y: Float): Long {
    // Masking the second value with 0xffffffffL drops its sign extension, so a negative value
    // cannot overwrite the high word; example: 1f (0x3F800000) and 2f (0x40000000) pack to
    // 0x3F80000040000000.
    val high = java.lang.Float.floatToRawIntBits(x).toLong()
    return java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL or (high shl 32)
}

/** Packs two floats into one long, the first one in the high 32 bits. */
fun packDpSize(width: Float, height: Float): Long {
    // Same layout as packDpOffset: width in the high 32 bits, height in the low 32.
    val high = java.lang.Float.floatToRawIntBits(width).toLong()
    return java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL or (high shl 32)
}

/** Packs two floats into one long, the first one in the high 32 bits. */
fun packScaleFactor(scaleX: Float, scaleY: Float): Long {
    // Same layout as packDpOffset: scaleX in the high 32 bits, scaleY in the low 32.
    val high = java.lang.Float.floatToRawIntBits(scaleX).toLong()
    return java.lang.Float.floatToRawIntBits(scaleY).toLong() and 0xffffffffL or (high shl 32)
}

/** Packs two floats into one long, the first one in the high 32 bits. */
fun packSize(width: Float, height: Float): Long {
    // Same layout as packDpOffset; scaleSize relies on this order when it repacks its product.
    val high = java.lang.Float.floatToRawIntBits(width).toLong()
    return java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL or (high shl 32)
}

/** Emits a layout node without children for [modifier]. */
fun ConstraintLayout(
    modifier: androidx.compose.ui.e,
    composer: p1.i_2
) {
    composer.w(-72882467)
    val measurePolicy = b1.t1_2.a_5
    composer.w(544976794)
    val compositeKeyHash = composer.G()
    val materializedModifier = androidx.compose.ui.c_2.b(composer, modifier)
    val localMap = composer.o()
    val factory = x2.e.a_2.b_5
    composer.w(1405779621)
    // When composer.j() is not a p1.d_2, b90.z2_2.A() runs and a NullPointerException ends the
    // call before any node is emitted.
    if (composer.j() !is p1.d_2) {
        b90.z2_2.A()
        throw NullPointerException()
    }
    composer.C()
    // The branch on composer.f() chooses between passing a factory-wrapped node to E and calling
    // p.
    if (composer.f()) {
        composer.E(b1.s1_2(factory))
    } else {
        composer.p()
    }
    p1.s3_2.a(composer, measurePolicy, x2.e.a_2.f_4)
    p1.s3_2.a(composer, localMap, x2.e.a_2.e_3)
    p1.s3_2.a(composer, materializedModifier, x2.e.a_2.c_4)
    val setCompositeKeyHash = x2.e.a_2.i
    // The hash step runs only when f() is true or the stored value from x() differs from
    // compositeKeyHash, so an unchanged hash skips it.
    if (composer.f() || composer.x() != compositeKeyHash) {
        unnamed.b_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    composer.r()
    // The three w calls above are each matched by one of these three J calls, and r follows the
    // earlier C call.
    composer.J()
    composer.J()
    composer.J()
}

/**
 * A SupervisorJob: the failure of one child does not cancel its siblings or the job itself.
 */
fun createScopeState() = SupervisorJob()

/** Remembers the border stroke whose width follows the focus state of [interactionSource]. */
fun animateOffsetState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: a1.k_2,
    colors: l1.d7_2,
    focusedThickness: Float,
    unfocusedThickness: Float,
    composer: p1.i_2,
    changed: Int
): p1.i1_2<*> {
    composer.w(1097899920)
    // changed shr 6 and 0xe forwards the bits of changed that sit at positions 7 to 9.
    val focused = yc.g_2.c(interactionSource, composer, changed shr 6 and 0xe)
    // The four masks together equal changed and 0x1ffe, so only bit 0 and the bits above 12 are
    // dropped.
    val indicatorColor: p1.n3_2<i2.e0_2> = colors.h(
        enabled,
        isError,
        interactionSource,
        composer,
        changed and 0xe or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00)
    )
    // The focused width is kept unless focused.value is false; the cast throws if the value is not
    // a Boolean.
    var targetThickness = focusedThickness
    if (!(focused.value as Boolean)) {
        targetThickness = unfocusedThickness
    }
    val thickness: p1.n3_2<*>
    // Only an enabled field animates, using the spec from w0.m_2.c(150, ...); a disabled field
    // always shows the unfocused width, whatever its focus.
    if (enabled) {
        composer.w(1685713622)
        thickness = w0.g_2.a(targetThickness, w0.m_2.c(150, null, 6), composer, 48)
        composer.J()
    } else {
        composer.w(1685713720)
        thickness = com.google.gson.internal.h_2.n(x3.f_2(unfocusedThickness), composer)
        composer.J()
    }
    val borderStroke = com.google.gson.internal.h_2.n(
        x0.o_2((thickness.value as x3.f_2).a, i2.r1_2(indicatorColor.value.a)),
        composer
    )
    composer.J()
    return borderStroke
}

/** Adds [n] to [requested], capping at [Long.MAX_VALUE]. */
fun addRequested(requested: AtomicLong, n: Long) {
    // Compare-and-set loop: if another thread changes the value between get and compareAndSet, the
    // sum is recomputed from the new value.
    var current: Long
    var next: Long
    do {
        current = requested.get()
        next = Long.MAX_VALUE
        // Long.MAX_VALUE stands for unbounded demand and is never changed.
        if (current == Long.MAX_VALUE) {
            return
        }
        val sum = current + n
        // An overflowing sum wraps below zero and is replaced by Long.MAX_VALUE; example:
        // Long.MAX_VALUE - 1 plus 5 stores Long.MAX_VALUE.
        if (sum >= 0L) {
            next = sum
        }
    } while (!requested.compareAndSet(current, next))
}

/** Links every measurable to its reference in [state] and records the tagged ids. */
fun registerMeasurables(state: ConstraintState, measurables: List<f0_2>) {
    for (i in 0..measurables.lastIndex) {
        val measurable = measurables[i]
        // The id is the layout id if present, else the id from TagParentData, else a new tb.o0_2
        // object, which matches no existing reference.
        val id = androidx.compose.ui.layout.a_2.a(measurable)
            ?: (measurable.e() as? TagParentData)?.a()
            ?: tb.o0_2()
        (state.a(id) as? g4.a_2)?.let {
            it.K = measurable
            it.L?.j0 = measurable
        }
        (measurable.e() as? TagParentData)?.b()?.let { tag ->
            if (id is String) {
                if (state.a(id) is g4.a_2) {
                    val tags = state.c
                    val list = if (!tags.containsKey(tag)) {
                        ArrayList<String>().also { tags[tag] = it }
                    } else {
                        tags[tag]!!
                    }
                    list.add(id)
                }
            }
        }
    }
}

fun <T : Enum<T>> createEnumSerializer(
        serialName: String,
        values: Array<T>,
): g0_2<T> {
    val enumSerializer = g0_2(
            serialName,
            values
    )
    return enumSerializer
}

/**
 * Computes the decode sample size so that the image of [options] fits [specifiedSize] or,
 * without one, [maxBitmapSize].
 */
fun computeSampleSize(
    config: je.f_2,
    specifiedSize: je.e?,
    options: oe.d_2,
    maxBitmapSize: Int
): Int {
    // When F(options) is false, decoding uses sample size 1.
    if (!oe.d_2.F(options)) {
        return 1
    }

    xb0.t_2.f(oe.d_2.F(options))
    var sampleSize = 1
    var candidate = 2

    // The ratio stays 1 when no positive specified size or image dimensions are given; that is
    // above 2/3, so the format loops are skipped and only the threshold loop below can raise the
    // sample size.
    var originalDownsampleRatio = 1f
    if (specifiedSize != null && specifiedSize.b > 0 && specifiedSize.a > 0) {
        options.a0()
        if (options.p != 0) {
            options.a0()
            if (options.q != 0) {
                // The rotation is only read from the image when the config asks for it
                val exifOrientation: Int
                // When config.a is not -1, the rotation is taken as 0 and no orientation is read.
                if (config.a != -1) {
                    exifOrientation = 0
                } else {
                    options.a0()
                    exifOrientation = options.d
                    xb0.t_2.f(
                        exifOrientation == 0 ||
                            exifOrientation == 90 ||
                            exifOrientation == 180 ||
                            exifOrientation == 270
                    )
                }
                // For a 90 or 270 rotation, width and height are swapped so the ratios compare
                // against the image as it will be shown.
                val isSwap = exifOrientation == 90 || exifOrientation == 270
                val imageWidth: Int
                if (isSwap) {
                    options.a0()
                    imageWidth = options.q
                } else {
                    options.a0()
                    imageWidth = options.p
                }
                val imageHeight: Int
                if (isSwap) {
                    options.a0()
                    imageHeight = options.p
                } else {
                    options.a0()
                    imageHeight = options.q
                }
                val widthRatio = specifiedSize.a.toFloat() / imageWidth
                val heightRatio = specifiedSize.b.toFloat() / imageHeight
                // The larger ratio wins, so the result still covers the requested size on both
                // axes; example: 400x300 requested from 1600x1600 gives 0.25 and 0.1875, hence
                // 0.25.
                originalDownsampleRatio = kotlin.math.max(widthRatio, heightRatio)
                if (fd.a_2.a.a(2)) {
                    fd.b_2.b(
                        2,
                        "DownsampleUtil",
                        String.format(
                            null as Locale?,
                            "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                            specifiedSize.a,
                            specifiedSize.b,
                            imageWidth,
                            imageHeight,
                            widthRatio,
                            heightRatio,
                            originalDownsampleRatio
                        )
                    )
                }
            }
        }
    }

    options.a0()
    val imageFormat = options.c
    val jpegFormat = fe.b_2.a
    // JPEG keeps powers of two: the candidate doubles until (1/candidate)*(4/3) <= ratio, and the
    // previous candidate is kept; for ratio 0.25, 4 gives 0.333 (too big), 8 gives 0.167, so the
    // sample size is 4.
    if (imageFormat === jpegFormat) {
        // Powers of two for this format
        if (!(originalDownsampleRatio > 0.6666667f)) {
            var inverse: Double
            do {
                sampleSize = candidate
                candidate = sampleSize * 2
                inverse = 1.0 / candidate
            } while (!(inverse * 0.3333333432674408 + inverse <= originalDownsampleRatio))
        }
    } else if (!(originalDownsampleRatio > 0.6666667f)) {
        // Other formats step one at a time until 1/(c*c-c)/3 + 1/c <= ratio, then keep c-1; for
        // ratio 0.25, c=5 gives 0.217, so the sample size is 4.
        while (true) {
            val size = candidate.toDouble()
            if (1.0 / (Math.pow(size, 2.0) - size) * 0.3333333432674408 + 1.0 / size <= originalDownsampleRatio) {
                sampleSize = candidate - 1
                break
            }
            candidate++
        }
    }

    options.a0()
    val height = options.q
    options.a0()
    val sampleSideSize = kotlin.math.max(height, options.p)
    // With a specified size, its c value is the limit even when its width or height was not
    // positive; otherwise maxBitmapSize is.
    val sizeThreshold =
        if (specifiedSize != null) specifiedSize.c.toFloat() else maxBitmapSize.toFloat()
    // Integer division of the longer side; example: 8000 against 2048 for JPEG goes 1, 2, 4 and
    // stops at 2000.
    while (sampleSideSize / sampleSize > sizeThreshold) {
        // sample size too small, increase sample size base on the image format
        options.a0()
        if (options.c === jpegFormat) sampleSize *= 2 else sampleSize++
    }
    return sampleSize
}

fun Status.toApiException(): ApiException =
    when {
        // A non-null c gives a ResolvableApiException; otherwise a plain ApiException.
        c != null -> ResolvableApiException(this)
        else -> ApiException(this)
    }

/**
 * Returns [candidate] cast to [klass], unwrapping component holders until a component is found.
 *
 * @throws IllegalStateException if [candidate] is neither a component nor a component holder
 */
fun <T : Any> getComponent(klass: Class<T>, candidate: Any): T {
  // A_2 is checked first, so an object that is both a component and a holder is cast directly;
  // klass.cast throws ClassCastException if the component is not of klass.
  if (candidate is n90.a_2) {
    return klass.cast(candidate)
  } else if (candidate is n90.b_2) {
    // Holders are unwrapped recursively, one X() call per level.
    return getComponent(klass, candidate.X())
  }

  throw IllegalStateException(
    "Given component holder ${candidate.javaClass} does not implement " +
        "${n90.a_2::class.java} or ${n90.b_2::class.java}"
  )
}

/** Returns the packed center point of the packed size [packedValue]. */
fun center(packedValue: Long): Long {
  // Each of the two values read from packedValue is halved; example: 100 and 40 give 50 and 20.
  return tb.o0_2.a(h2.f_2.d(packedValue) / 2.0f, h2.f_2.b(packedValue) / 2.0f)
}

fun po.c_2?.toDeepLinkMap(): HashMap<String, Any?>? {
  // A null receiver gives null instead of an empty map.
  if (null == this) return null

  val deepLinkMap = HashMap<String, Any?>()

  val linkData = b
  val deepLink = linkData?.b
  val link = if (deepLink != null) Uri.parse(deepLink) else null

  // "link" holds the parsed link string, or null when there is no link data or link.
  deepLinkMap["link"] = link?.toString()

  val utmParametersMap = HashMap<String, Any?>()
  val utmParameters = a
  // Missing UTM data yields an empty "utmParameters" map; each value is read from a fresh Bundle
  // copy, and !! throws on a null value.
  for (key in (if (utmParameters == null) Bundle() else Bundle(utmParameters.c as Bundle)).keySet()) {
    utmParametersMap[key] =
      (if (utmParameters == null) Bundle() else Bundle(utmParameters.c as Bundle)).get(key)!!.toString()
  }

  deepLinkMap["utmParameters"] = utmParametersMap

  val androidMap = HashMap<String, Any?>()
  // Without link data the defaults are 0L for the timestamp and 0 for the minimum version.
  androidMap["clickTimestamp"] = if (linkData == null) 0L else linkData.d
  androidMap["minimumVersion"] = if (linkData == null) 0 else linkData.c
  deepLinkMap["android"] = androidMap

  return deepLinkMap
}

/**
 * Returns the [String] receiver in lower case using the [English locale][Locale.ENGLISH],
 * or an empty string if the receiver is `null`.
 */
fun String?.lowercaseLocale(): String = this?.lowercase(Locale.ENGLISH) ?: ""

/** Return a non-null normalized lower case representation of the [String] receiver. */
fun String?.normalizeLowerCase(): String = lowercaseLocale().trim { it <= ' ' }

/** Appends a layout modifier that calls [function]. */
fun androidx.compose.ui.e.layoutWith(function: (Any?) -> Unit): androidx.compose.ui.e =
    n(v2.u0_2(function))

fun wrapTransition(transition: w0.j1_2<*>) = s3.c_2(transition)

/** Subtracts [n] from [requested]; going below zero is reported and clamped to zero. */
fun producedRequested(requested: AtomicLong, n: Long) {
    var current: Long
    var next: Long
    do {
        current = requested.get()
        // An unbounded counter stays Long.MAX_VALUE after production.
        if (current == Long.MAX_VALUE) {
            return
        }
        next = current - n
        // Going below zero is reported through ud0.a_2.a and stored as zero; example: 3 minus 5
        // reports -2 and stores 0.
        if (next < 0L) {
            ud0.a_2.a(IllegalStateException(eh.h_2.a("More produced than requested: ", next)))
            next = 0L
        }
    } while (!requested.compareAndSet(current, next))
}

/** Remembers the measure policy and the helpers callback for [scope]. */
fun rememberMeasurePolicy(
    scope: ConstraintLayoutScope,
    remeasureRequesterState: p1.i1_2<*>,
    measurer: Measurer,
    composer: p1.i_2
): Pair<*, *> {
    composer.w(-441911751)
    composer.w(-3687241)
    var remembered = composer.x()
    val empty = p1.i_2.a_2.a
    // When x() returns the sentinel p1.i_2.a_2.a, a new ScopeConstraintSet is built for scope and
    // stored with q.
    if (remembered === empty) {
        remembered = ScopeConstraintSet(scope)
        composer.q(remembered)
    }
    composer.J()
    val constraintSet = remembered as ScopeConstraintSet
    val optimizationLevel: Int = 257
    composer.w(-3686930)
    val changed = composer.K(optimizationLevel)
    var result = composer.x()
    // The pair is rebuilt when K reports a change for the constant 257 or the slot holds the
    // sentinel; both halves share constraintSet and remeasureRequesterState.
    if (changed || result === empty) {
        result = ScopeMeasurePolicy(measurer, constraintSet, remeasureRequesterState) to
            HelpersChangedCallback(remeasureRequesterState, constraintSet)
        composer.q(result)
    }
    composer.J()
    val pair = result as Pair<*, *>
    composer.J()
    return pair
}

suspend fun runInterruptibleCall(block: Function0<*>): Any? =
    fe0.f_2.e(EmptyCoroutineContext, o1_2(block, null))

suspend fun coroutineScopeCall(block: Function2<*, *, *>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = k2_2(continuation, continuation.context)
        // Whatever u2_2.x returns becomes the result; returning the suspension marker suspends the
        // caller until continuation is resumed.
        u2_2.x(coroutine, coroutine, block)
    }

/** Multiplies the packed size [size] by the packed [scaleFactor]. */
fun scaleSize(size: Long, scaleFactor: Long): Long {
    // Each value read from size is multiplied by the matching value from scaleFactor; example: 100
    // and 50 scaled by 2 and 0.5 give 200 and 25, repacked by packSize.
    val width = h2.f_2.d(size)
    val scaledWidth = v2.e1_2.a(scaleFactor) * width
    val height = h2.f_2.b(size)
    return packSize(scaledWidth, v2.e1_2.b(scaleFactor) * height)
}
