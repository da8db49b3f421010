package unnamed

import android.graphics.Color
import androidx.compose.ui.Modifier
import java.util.Locale
import kotlin.random.Random

/**
 * Draws a circle with the user's initials. Unless default colours are requested, the colours
 * are derived from a random generator seeded with the initials, so a user always gets the same ones.
 */
fun renderInitialsAvatar(
    firstName: String,
    lastName: String,
    modifier: Modifier?,
    size: Float,
    useDefaultColors: Boolean,
    composer: p1.i_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.h(-536146311)
    // Each parameter has its own bit in defaults: 1 firstName, 2 lastName, 4 modifier, 8 size,
    // 0x10 colours. Each also has its own 3-bit slot in dirty. A defaulted parameter sets its slot
    // without comparing.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.K(firstName)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.K(lastName)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.K(modifier)) 256 else 128)
    }
    val sizeDefault = defaults and 8
    var currentSize = size
    if (sizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.b(size)) 2048 else 1024)
    }
    val colorsDefault = defaults and 0x10
    var currentUseDefaultColors = useDefaultColors
    if (colorsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.a(useDefaultColors)) 16384 else 8192)
    }
    // 9362 puts the value 2 in each of the five 3-bit slots, and the mask also requires bit 0 to
    // be clear. Skipping is considered only when all five slots match.
    if ((dirty and 0xb6db) == 9362 && restartComposer.i()) {
        restartComposer.F()
    } else {
        val companionModifier: Modifier = Modifier
        // Defaults are resolved only when the body runs: Modifier, size 36 and random-derived
        // colours.
        if (modifierDefault != 0) {
            currentModifier = companionModifier
        }
        if (sizeDefault != 0) {
            currentSize = 36f
        }
        if (colorsDefault != 0) {
            currentUseDefaultColors = false
        }
        // A null modifier passed without defaults bit 4 throws a NullPointerException here.
        val sizedModifier = androidx.compose.foundation.layout.g_2.h(currentModifier!!, currentSize)
        val center = c2.a_2.a_3.e
        restartComposer.w(733328855)
        val measurePolicy = b1.j_2.c(center, false, restartComposer)
        restartComposer.w(-1323940314)
        val compositeKeyHash = restartComposer.P
        val localCompositionLocal = restartComposer.R()
        val getFactory = x2.e.a_2.b_5
        val applier = v2.u_2.c(sizedModifier)
        if (restartComposer.a !is p1.d_2) {
            b90.z2_2.A()
        }
        restartComposer.C()
        if (restartComposer.O) {
            restartComposer.E(getFactory)
        } else {
            restartComposer.p()
        }
        p1.s3_2.a(restartComposer, measurePolicy, x2.e.a_2.f_4)
        p1.s3_2.a(restartComposer, localCompositionLocal, x2.e.a_2.e_3)
        val setCompositeKeyHash = x2.e.a_2.i
        if (restartComposer.O || restartComposer.x() != compositeKeyHash) {
            KeyHashUpdater.update(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        ContentInvoker.invokeContent(0, applier, p1.s2_2(restartComposer), restartComposer, 2058660585)

        // An empty firstName throws NoSuchElementException. An empty lastName gives one initial,
        // so "ada" with "" gives "A" and "ada" with "lovelace" gives "AL". Locale.ROOT keeps the
        // uppercasing independent of the device locale.
        var initials = firstName.first().toString().uppercase(Locale.ROOT)
        if (lastName.length > 0) {
            val lastInitial = lastName.first().toString().uppercase(Locale.ROOT)
            initials = StringJoinHelper.concat(initials, lastInitial)
        }

        restartComposer.w(-1749280410)
        val colors: Pair<i2.e0_2, i2.e0_2>
        if (currentUseDefaultColors) {
            colors = i2.e0_2(i2.g0_2.b(618762283)) to i2.e0_2(i2.g0_2.c(3437334571L))
        } else {
            restartComposer.w(-142839905)
            val colorScheme = restartComposer.m(l1.k0_2.a_5) as l1.j0_2
            // Seeding with the hash of the initials means the same initials always produce the
            // same colours. Users who share initials therefore share colours.
            val random = Random(initials.hashCode())
            // The order of these three calls decides which draw becomes red, green and blue.
            // Reordering them changes every user's colours.
            val red = random.nextInt(256)
            val green = random.nextInt(256)
            val blue = random.nextInt(256)
            val schemeColor = colorScheme.d()
            val r = red / 255.0f
            val g = green / 255.0f
            val b = blue / 255.0f
            // Background and text keep the same hue and saturation. Only the lightness differs,
            // 0.9 against 0.3, so the text is always darker than its circle.
            val backgroundArgb = withLightness(i2.g0_2.a(r, g, b, 1.0f, i2.e0_2.e(schemeColor)), 0.9f)
            val textArgb = withLightness(i2.g0_2.a(r, g, b, 1.0f, i2.e0_2.e(colorScheme.d())), 0.3f)
            val argbPair = backgroundArgb to textArgb
            restartComposer.V(false)
            colors = i2.e0_2(i2.g0_2.b(argbPair.first)) to i2.e0_2(i2.g0_2.b(argbPair.second))
        }
        restartComposer.V(false)
        val (backgroundBox, textBox) = colors
        val backgroundColor = backgroundBox.a
        val textColor = textBox.a

        val fillMaxSize = androidx.compose.foundation.layout.g_2.c
        val backgroundKey = i2.e0_2(backgroundColor)
        restartComposer.w(1157296644)
        // The draw lambda is rebuilt only when K(backgroundKey) is true or the slot still holds
        // p1.i_2.a_2.a. Otherwise, the lambda stored earlier through q is reused.
        val colorChanged = restartComposer.K(backgroundKey)
        var onDraw: Any? = restartComposer.x()
        if (colorChanged || onDraw == p1.i_2.a_2.a) {
            val drawCircle: (k2.f_2) -> Unit = { drawScope: k2.f_2 ->
                drawScope.J0(
                    i2.r1_2(backgroundColor),
                    h2.f_2.c(drawScope.c()) / 2.0f,
                    drawScope.f1(),
                    1.0f,
                    k2.i_2.a,
                    null,
                    3
                )
            }
            onDraw = drawCircle
            restartComposer.q(onDraw)
        }
        restartComposer.V(false)
        @Suppress("UNCHECKED_CAST")
        x0.p_2.a(fillMaxSize, onDraw as (k2.f_2) -> Unit, restartComposer, 6)

        val fontFamily = j10.d_2.b
        val fontWeight = k3.b0_2.x
        val lineHeight = com.facebook.imageutils.c_2.k(22)
        val fontSize = com.facebook.imageutils.c_2.k(18)
        l1.y7_2.b(
            initials,
            d3.o_2.a(companionModifier, false, { semantics: d3.c0_2 ->
                AudioAttributesBundleCreator.applySemantics(
                    semantics, "\$this\$semantics", semantics, "bottom_bar_user_initials", semantics
                )
            }),
            textColor, fontSize, null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0, null,
            null, restartComposer, 1772544, 6, 129936
        )
        NodeGroupCloser.endGroups(restartComposer, false, true, false, false)
    }
    // The restart lambda passes the already-resolved modifier, size and colour flag, along with
    // changed or 1 and the original defaults.
    val recomposeScope = restartComposer.Z()
    if (recomposeScope != null) {
        val finalModifier = currentModifier
        val finalSize = currentSize
        val finalUseDefaultColors = currentUseDefaultColors
        recomposeScope.d = { recomposer: p1.i_2, _: Int ->
            renderInitialsAvatar(
                firstName,
                lastName,
                finalModifier,
                finalSize,
                finalUseDefaultColors,
                recomposer,
                com.google.gson.internal.b_2.e(changed or 1),
                defaults
            )
        }
    }
}

/**
 * Converts the colour to HSL, replaces its lightness with the given one and returns the result as ARGB.
 */
fun withLightness(color: Long, lightness: Float): Int {
    val hsl = FloatArray(3)
    val argb = i2.g0_2.g(color)
    val tempArray = v4.d_2.a
    val red = Color.red(argb)
    val green = Color.green(argb)
    val blue = Color.blue(argb)
    val r = red / 255.0f
    val g = green / 255.0f
    val b = blue / 255.0f
    val max = Math.max(r, Math.max(g, b))
    val min = Math.min(r, Math.min(g, b))
    val delta = max - min
    val l = (max + min) / 2.0f
    val zero = 0.0f
    val h: Float
    val s: Float
    // A grey input gets hue 0 and saturation 0, so any lightness produces a grey.
    if (max == min) {
        h = 0.0f
        s = 0.0f
    } else {
        // The hue is measured in sixths of the circle. The red branch can come out negative; that
        // is corrected after scaling.
        h = if (max == r) {
            (g - b) / delta % 6.0f
        } else if (max == g) {
            (b - r) / delta + 2.0f
        } else {
            (r - g) / delta + 4.0f
        }
        // In this branch max is greater than min, so l lies strictly between 0 and 1 and the
        // divisor is never zero.
        s = delta / (1.0f - Math.abs(l * 2.0f - 1.0f))
    }
    var hue = h * 60.0f % 360.0f
    if (hue < 0.0f) {
        hue += 360.0f
    }
    val clampedHue = if (hue < 0.0f) 0.0f else Math.min(hue, 360.0f)
    var newR = 0
    hsl[0] = clampedHue
    hsl[1] = if (s < 0.0f) 0.0f else Math.min(s, 1.0f)
    hsl[2] = if (!(l < 0.0f)) Math.min(l, 1.0f) else zero
    // The input's own lightness is discarded, and only its hue and saturation carry over. For
    // example, pure red with lightness 0.9 gives f6 = 0.2, f7 = 0.8 and x = 0, which returns (255,
    // 204, 204).
    hsl[2] = lightness

    val f = hsl[0]
    val f5 = hsl[1]
    val f6 = (1.0f - Math.abs(lightness * 2.0f - 1.0f)) * f5
    val f7 = lightness - 0.5f * f6
    val x = (1.0f - Math.abs(f / 60.0f % 2.0f - 1.0f)) * f6
    val newG: Int
    val newB: Int
    // Float rounding after adding 360 can leave a hue of exactly 360, which gives sector 6. That
    // case is handled together with sector 5.
    when (f.toInt() / 60) {
        0 -> {
            newR = Math.round((f6 + f7) * 255.0f)
            newG = Math.round((x + f7) * 255.0f)
            newB = Math.round(f7 * 255.0f)
        }
        1 -> {
            newR = Math.round((x + f7) * 255.0f)
            newG = Math.round((f6 + f7) * 255.0f)
            newB = Math.round(f7 * 255.0f)
        }
        2 -> {
            newR = Math.round(f7 * 255.0f)
            newG = Math.round((f6 + f7) * 255.0f)
            newB = Math.round((x + f7) * 255.0f)
        }
        3 -> {
            newR = Math.round(f7 * 255.0f)
            newG = Math.round((x + f7) * 255.0f)
            newB = Math.round((f6 + f7) * 255.0f)
        }
        4 -> {
            newR = Math.round((x + f7) * 255.0f)
            newG = Math.round(f7 * 255.0f)
            newB = Math.round((f6 + f7) * 255.0f)
        }
        5, 6 -> {
            newR = Math.round((f6 + f7) * 255.0f)
            newG = Math.round(f7 * 255.0f)
            newB = Math.round((x + f7) * 255.0f)
        }
        else -> {
            newG = 0
            newB = 0
        }
    }
    return Color.rgb(v4.d_2.e(newR), v4.d_2.e(newG), v4.d_2.e(newB))
}
