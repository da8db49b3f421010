/*
 * Groups unrelated helpers: an Android system property lookup, Compose remember-and-effect
 * helpers, float geometry, a look-ahead that picks the cheapest of six text encoding modes, number
 * formatting, range adjustment, and fixed-point and unsigned readers for ByteBuffer. The methods
 * read none of the object's fields and keep no state between calls. chooseEncodingMode runs
 * characters through the character-class predicates, adds up fractional per-mode costs, and has
 * findMinimumCost round them and mark the cheapest modes. The Compose helpers must run during
 * composition, with each start group matched by an end group in the same order.
 */
package app.util.math

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.bridge.EmptyState
import app.client.ActivityClient
import app.client.options.ClientOptions
import app.collect.ItemListCollector
import app.collect.VideoOffLayoutBinding
import app.compose.ComposeEffects
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose2.InitialValueProvider
import app.compose2.ModifierFactory
import app.compose2.ValueType
import app.inspect.InspectorInfos
import logging.AppLogger
import app.state4.SaverDefaults
import app.state4.SaverFunction
import app.state4.ValueConverterImpl
import app.text.ScrollContext
import app.util6.RuntimeEnv
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.gson.internal.h_2
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope

object MathUtils : Utilities {
    var instance: MathUtils? = null
    var lastError = 0
    var enabled = false

    fun createEmptyState(): EmptyState {
        return EmptyState(0)
    }

    /**
     * Loads SystemProperties by name and reflectively calls its static get(key, default) with an
     * empty default; any failure is logged as a warning and returns an empty string instead of
     * throwing.
     */
    fun getSystemProperty(paramString: String): String? {
        try {
            @SuppressLint("PrivateApi") val clazz = RuntimeEnv.findClass(null, "android.os.SystemProperties")
            val getMethod: Method = clazz.getMethod("get", String::class.java, String::class.java)
            return getMethod.invoke(null, paramString, "") as String?
        } catch (e: Exception) {
            AppLogger.warn("SystemProperties.get: $e")
            return ""
        }
    }

    /**
     * Remembers a Boolean state across recompositions and starts an effect, keyed on visibleAct,
     * that receives both the binding and the state. The state is created only when rememberedValue
     * returns Composer.Empty, so later calls get the same object.
     */
    fun rememberMutableState(visibleAct: VideoOffLayoutBinding, effectHandler: Composer, pc: Int): MutableState<Boolean> {
        effectHandler.startReplaceableGroup(-1805515472)
        effectHandler.startReplaceableGroup(-492369756)
        var state = effectHandler.rememberedValue()
        if (state == Composer.Empty) {
            state = h_2.k(false)
            effectHandler.updateRememberedValue(state)
        }
        effectHandler.endReplaceableGroup()
        var isVisible = state as MutableState<Boolean>
        effectHandler.startReplaceableGroup(2084875410)
        val dirtyNew = effectHandler.changed(visibleAct) or effectHandler.changed(isVisible)
        var value = effectHandler.rememberedValue()
        // The effect block is rebuilt whenever the binding or the state object differs from the
        // previous composition, so the effect gets the current pair.
        if (dirtyNew || value == Composer.Empty) {
            value = ItemListCollector(visibleAct, isVisible, null)
            effectHandler.updateRememberedValue(value)
        }
        effectHandler.endReplaceableGroup()
        ComposeEffects.runEffect(visibleAct, value as Function2<CoroutineScope, Continuation<Unit>, Any>, effectHandler)
        effectHandler.endReplaceableGroup()
        return isVisible
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    /**
     * Strict comparisons send ties to a later corner, which has the same value. Example: point
     * (0,0) in a 3 by 4 rectangle gives 0, 3, 5 and 4, so 5 is returned.
     */
    fun maxDistanceToCorner(x: Float, y: Float, width: Float, height: Float): Float {
        val d0 = distance(x, y, 0f, 0f)
        val d1 = distance(x, y, width, 0f)
        val d2 = distance(x, y, width, height)
        val d3 = distance(x, y, 0f, height)
        if (d0 > d1 && d0 > d2 && d0 > d3) return d0
        if (d1 > d2 && d1 > d3) return d1
        return if (d2 > d3) d2 else d3
    }

    /**
     * Rounds the first six costs up into costsInt and returns the smallest. counts ends at 1 for
     * each mode sharing that minimum and 0 elsewhere, because a new lower minimum clears the
     * earlier marks. Example: costs 1.5, 1.4, 2.0, 3.0, 3.0, 2.0 round to 2, 2, 2, 3, 3, 2, giving
     * minimum 2 and counts 1, 1, 1, 0, 0, 1.
     */
    fun findMinimumCost(costs: FloatArray, costsInt: IntArray, counts: ByteArray): Int {
        Arrays.fill(counts, 0.toByte())
        var minCost = Int.MAX_VALUE
        for (i in 0..5) {
            val cost = Math.ceil(costs[i].toDouble()).toInt()
            costsInt[i] = cost
            if (minCost > cost) {
                Arrays.fill(counts, 0.toByte())
                minCost = cost
            }
            if (minCost == cost) {
                counts[i]++
            }
        }
        return minCost
    }

    fun createClient(activity: Activity?): ActivityClient {
        if (activity == null) {
            throw NullPointerException("null reference")
        }
        return ActivityClient(activity, ClientOptions())
    }

    /**
     * Pads the hex code to four digits, which any Char fits; 'é' (0xe9) gives 0x00e9.
     */
    fun throwIllegalCharacter(c: Char): Nothing {
        val hex = Integer.toHexString(c.code)
        val pad = "0000".substring(0, 4 - hex.length) + hex
        throw IllegalArgumentException("Illegal character: $c (0x$pad)")
    }

    /**
     * Returns true if `c` is an ASCII decimal digit.
     */
    fun isDigit(c: Char): Boolean {
        return c in '0'..'9'
    }

    /**
     * Returns true if c is in [128,255]
     */
    fun isHighLatin(c: Char): Boolean {
        return c in '\u0080'..'\u00ff'
    }

    /**
     * Returns true if `c` is CR, '*', '>', space, a digit or an uppercase letter.
     */
    fun isCodeCharacter(c: Char): Boolean {
        return c == 13.toChar() || c == '*' || c == '>' || c == ' ' || isDigit(c) || (c in 'A'..'Z')
    }

    /**
     * Alpha 0 gives a and 1 gives b; 0.25 between 0 and 8 gives 2, and alpha outside 0..1
     * extrapolates.
     */
    fun lerp(a: Float, b: Float, alpha: Float): Float {
        return a * (1f - alpha) + b * alpha
    }

    fun <Original, Saveable> listSaver(
        save: (Any, Original) -> List<Saveable>,
        restore: (List<Saveable>) -> Original?
    ): ValueConverterImpl<Original, Any> {
        val saveFunction = SaverFunction(save)
        @Suppress("UNCHECKED_CAST")
        val restoreFunction = restore as (Any) -> Original?
        val defaultSaver = SaverDefaults.defaultSaver
        return ValueConverterImpl(saveFunction, restoreFunction)
    }

    /**
     * Choose encoding
     */
    fun chooseEncodingMode(expr: String, pos: Int, currentMode: Int): Int {
        // Returns the mode index to use next: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base
        // 256. The decision comes once at least four characters are read and one mode clearly
        // wins, or at end of input. With nothing left to read, the current mode is kept.
        if (pos >= expr.length) return currentMode
        // running encoding cost per mode, starting from the current mode
        val costs = if (currentMode == 0) {
            floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
        } else {
            floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
        }
        // The current non-ASCII mode starts at zero because no switch is needed; the other entries
        // already include the cost of leaving it.
        if (currentMode != 0) costs[currentMode] = 0f
        var charsProcessed = 0
        while (true) {
            if (pos + charsProcessed == expr.length) {
                // end of input: pick the cheapest mode
                val costsInt = IntArray(6)
                val counts = ByteArray(6)
                // Example: 'ABCD' from ASCII ends near 4, 3.67, 6.33, 3.67, 4, 5.25, which round
                // to 4, 4, 7, 4, 4, 6; ASCII shares the minimum 4, so 0 is returned.
                val minCost = findMinimumCost(costs, costsInt, counts)
                var minCount = 0
                for (i in 0..5) minCount += counts[i]
                // choose ASCII
                if (costsInt[0] == minCost) {
                    return 0
                }
                // choose another mode only if it alone has the minimum cost
                if (minCount == 1 && counts[5] > 0) return 5
                if (minCount == 1 && counts[4] > 0) return 4
                if (minCount == 1 && counts[2] > 0) return 2
                if (minCount == 1 && counts[3] > 0) return 3
                // Reached when several non-ASCII modes tie, or when C40 alone holds the minimum.
                return 1
            }
            val c = expr[pos + charsProcessed]
            charsProcessed++

            // ASCII
            if (isDigit(c)) {
                // Two consecutive digits share one unit.
                costs[0] += 0.5f
            } else if (isHighLatin(c)) {
                // Rounding up first stops a pending half-digit from being shared with this
                // character.
                costs[0] = ceil(costs[0])
                costs[0] += 2f
            } else {
                costs[0] = ceil(costs[0])
                costs[0]++
            }

            // C40
            if (c == ' ' || isDigit(c) || c in 'A'..'Z') {
                // Basic characters cost two thirds, matching three characters per two units.
                costs[1] += (2f / 3f)
            } else if (isHighLatin(c)) {
                costs[1] += (8f / 3f)
            } else {
                costs[1] += (4f / 3f)
            }

            // Text
            if (c == ' ' || isDigit(c) || 'a' <= c && c <= 'z') {
                costs[2] += (2f / 3f)
            } else if (isHighLatin(c)) {
                costs[2] += (8f / 3f)
            } else {
                costs[2] += (4f / 3f)
            }

            // X12 - no lower case letters
            if (isCodeCharacter(c)) {
                costs[3] += (2f / 3f)
            } else if (isHighLatin(c)) {
                costs[3] += (13f / 3f)
            } else {
                costs[3] += (10f / 3f)
            }

            // EDIFACT - no lower case letters, no special characters except space
            if (c in ' '..'^') {
                // Four characters from space to '^' fit in three units.
                costs[4] += (3f / 4f)
            } else if (isHighLatin(c)) {
                costs[4] += (17f / 4f)
            } else {
                costs[4] += (13f / 4f)
            }

            // Base 256
            costs[5] += 1f
            // From the fourth character on, the rounded costs are compared after each character,
            // and scanning goes on if no rule fires. For 'ABCD' the costs 4, 4, 7, 4, 4, 6 meet
            // none of the rules.
            if (charsProcessed >= 4) {
                val costsInt = IntArray(6)
                val counts = ByteArray(6)
                findMinimumCost(costs, costsInt, counts)
                var minCount = 0
                for (j in 0..5) minCount += counts[j]
                // choose ASCII
                if (costsInt[0] < costsInt[5] &&
                    costsInt[0] < costsInt[1] &&
                    costsInt[0] < costsInt[2] &&
                    costsInt[0] < costsInt[3] &&
                    costsInt[0] < costsInt[4]) {
                    return 0
                }
                // choose Base 256
                if (costsInt[5] < costsInt[0] ||
                    counts[1] + counts[2] + counts[3] + counts[4] == 0) {
                    // This also applies when no mode from C40 to EDIFACT shares the minimum.
                    return 5
                } else {
                    // choose EDIFACT, Text or X12 if it alone has the minimum cost
                    if (minCount == 1 && counts[4] > 0) return 4
                    if (minCount == 1 && counts[2] > 0) return 2
                    if (minCount == 1 && counts[3] > 0) return 3
                    // choose C40 only if it is clearly cheaper than the other modes
                    if (costsInt[1] + 1 < costsInt[0] &&
                        costsInt[1] + 1 < costsInt[5] &&
                        costsInt[1] + 1 < costsInt[4] &&
                        costsInt[1] + 1 < costsInt[2]) {

                        // C40 must beat ASCII, Base 256, EDIFACT and Text by more than one unit. A
                        // tie with X12 goes to the scan below, and a cost above X12's keeps
                        // scanning.
                        if (costsInt[1] < costsInt[3]) return 1
                        if (costsInt[1] == costsInt[3]) {
                            // C40 and X12 tie: an X12 special character ahead selects X12
                            var j = pos + charsProcessed + 1
                            // CR, '*' or '>' further ahead decides for X12. Any character outside
                            // the X12 set, or the end of input, decides for C40.
                            while (j < expr.length) {
                                val lookAheadChar = expr[j]
                                if (lookAheadChar == 13.toChar() || lookAheadChar == '*' || lookAheadChar == '>') return 3
                                if (!isCodeCharacter(lookAheadChar)) {
                                    break
                                }
                                j++
                            }
                            return 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Remembers an InitialValueProvider(0) and passes it, with an empty input array and
     * ValueType.saver, to h1_2.a, whose result is returned. The key given to changed is constant,
     * so the provider is created once and reused.
     */
    fun rememberDefaultValue(composer: Composer): ValueType {
        composer.startReplaceableGroup(-1464256199)
        val inputs = arrayOf<Any>()
        val saver = ValueType.saver
        composer.startReplaceableGroup(-699453458)
        val changed = composer.changed(0)
        var init = composer.rememberedValue()
        if (changed || init == Composer.Empty) {
            init = InitialValueProvider(0)
            composer.updateRememberedValue(init)
        }
        val initializer = init as Function0<*>
        composer.endReplaceableGroup()
        val value = h1_2.a(inputs, saver, initializer, composer, 4) as ValueType
        composer.endReplaceableGroup()
        return value
    }

    /**
     * Groups the last three digits and then every two, so 1234567 becomes 12,34,567. The walk runs
     * right to left, and count hits 0 at the fourth digit from the end and every second digit
     * after that.
     */
    fun formatWithCommas(n: Long): String {
        val nStr = n.toString()

        var newStr = ""
        var count = -2
        for (i in nStr.length-1 downTo 0) {
            // The i > 0 and minus checks keep a comma off the front, so -12345 becomes -12,345.
            if (count % 2 == 0 && count >= 0 && i > 0 && nStr[i - 1] != '-') {
                newStr = "," + nStr[i] + newStr
            } else {
                newStr = nStr[i] + newStr
            }
            count++
        }
        return newStr
    }

    /**
     * Adjusts range A as if range B were cut out, reading the packed values through
     * ScrollContext.start, end and length. A ending at or before B's start is unchanged, and A
     * wholly after B shifts left by B's length. Example: A 10 to 20 and B 2 to 5, length 3, gives
     * 7 to 17.
     */
    fun intersectRange(rangeA: Long, rangeB: Long): Long {
        var startLine = ScrollContext.start(rangeA)
        var endLine = ScrollContext.end(rangeA)

        if (ScrollContext.start(rangeB) >= ScrollContext.end(rangeA) || ScrollContext.start(rangeA) >= ScrollContext.end(rangeB)) {
            // B is after or before A
            if (endLine <= ScrollContext.start(rangeB)) {
                // After
            } else {
                // Before
                startLine -= ScrollContext.length(rangeB)
                endLine -= ScrollContext.length(rangeB)
            }
        } else if (ScrollContext.start(rangeB) <= ScrollContext.start(rangeA) && ScrollContext.end(rangeA) <= ScrollContext.end(rangeB)) {
            // A is completely inside B. Return start of B
            startLine = ScrollContext.start(rangeB)
            endLine = startLine
        } else if (ScrollContext.start(rangeA) <= ScrollContext.start(rangeB) && ScrollContext.end(rangeB) <= ScrollContext.end(rangeA)) {
            // B is completely inside A. Return end of A minus length of range B
            endLine -= ScrollContext.length(rangeB)
        } else if (startLine < ScrollContext.end(rangeB) && ScrollContext.start(rangeB) <= startLine) {
            // A starts inside B but runs past it: A 4 to 10 with B 2 to 6, length 4, gives 2 to 6.
            startLine = ScrollContext.start(rangeB)
            endLine -= ScrollContext.length(rangeB)
        } else {
            endLine = ScrollContext.start(rangeB)
        }

        return l8_2.c(startLine, endLine)
    }

    fun Modifier.withContentPadding(paddingValues: ValueType): Modifier {
        return this.composed(
            inspectorInfo = InspectorInfos.empty,
            factory = ModifierFactory(paddingValues, null, true, false, true)
        )
    }

    fun readFixed2Dot30(bb: ByteBuffer): Double { // This is read as java 'int'
        var subbed = ByteArray(4)
        // Reads four bytes at the position and advances it, throwing if fewer remain.
        bb[subbed]
        // Assembles the bytes big-endian whatever the buffer's order; the masks drop the sign
        // extension of negative bytes.
        val genoVal = subbed[0].toInt() shl 24 and -0x1000000 or
                (subbed[1].toInt() shl 16 and 0x00FF0000) or
                (subbed[2].toInt() shl 8 and 0x0000FF00) or
                (subbed[3].toInt() and 0x000000FF)
        // Bytes 40 00 00 00 give 2^30, which is 1.0.
        return genoVal / 1073741824.0
    }

    /**
     * Stat 0 to 5 maps to stat + 1, so 2 gives 3; anything else gives 1.
     */
    fun indexForValue(stat: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            if (value == 0) {
                throw NullPointerException()
            }
            if (value - 1 == stat) {
                return value
            }
        }
        return 1
    }

    fun isNotContinuationByte(b: Byte): Boolean {
        // Continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
        // Return whether this is a regular byte (not a continuation byte).
        return b > -65
    }

    fun readFixed16Dot16(bb: ByteBuffer): Double { // This is read as java 'int'
        var subbed = ByteArray(4)
        bb[subbed]
        val genoVal = subbed[0].toInt() shl 24 and -0x1000000 or
                (subbed[1].toInt() shl 16 and 0x00FF0000) or
                (subbed[2].toInt() shl 8 and 0x0000FF00) or
                (subbed[3].toInt() and 0x000000FF)
        // Bytes 00 01 80 00 give 98304, which is 1.5.
        return genoVal / 65536.0
    }

    fun readUInt32(bb: ByteBuffer): Long {
        val baseInt = bb.getInt()
        // Follows the buffer's byte order; a negative int gets 2^32 added, so -1 becomes
        // 4294967295.
        return baseInt.toLong() + if (baseInt < 0) 2L * Integer.MAX_VALUE + 2 else 0L
    }

    fun readUInt64(bb: ByteBuffer): Long {
        // Reads the high word first. A high word of 2^31 or more sets the sign bit after the shift
        // and throws, after its four bytes have already been consumed.
        val high = readUInt32(bb) shl 32
        if (high < 0) {
            throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
        }
        val low = readUInt32(bb)
        return low + high
    }

}
