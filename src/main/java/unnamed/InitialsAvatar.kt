/*
 * Builds a circular avatar from the first letters of both names, a colour pair, a circle filling
 * the box and the initials on top. Outside the default case, one seeded random colour goes twice
 * through withLightness. withLightness converts ARGB to hue, saturation and lightness, keeps the
 * hue and saturation, and rebuilds RGB with the new lightness.
 */
package unnamed

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import java.util.Locale
import kotlin.random.Random

/**
 * Draws a circle with the user's initials. Unless default colours are requested, the colours
 * are derived from a random generator seeded with the initials, so a user always gets the same ones.
 */
@Composable
fun renderInitialsAvatar(
    firstName: String,
    lastName: String,
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    useDefaultColors: Boolean = false
) {
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        // firstName must be non-empty, since first() throws on an empty string. "ada" and "" give
        // "A", while "ada" and "lovelace" give "AL". Locale.ROOT keeps the uppercasing independent
        // of the device locale.
        var initials = firstName.first().toString().uppercase(Locale.ROOT)
        if (lastName.length > 0) {
            val lastInitial = lastName.first().toString().uppercase(Locale.ROOT)
            initials += lastInitial
        }

        val colors: Pair<ComposeColor, ComposeColor>
        if (useDefaultColors) {
            colors = ComposeColor(618762283) to ComposeColor(3437334571L)
        } else {
            val space = MaterialTheme.colorScheme.primary.colorSpace
            // Equal strings have equal hashCode values, so users with the same initials share
            // colours.
            val random = Random(initials.hashCode())
            val red = random.nextInt(256)
            val green = random.nextInt(256)
            val blue = random.nextInt(256)
            val r = red / 255.0f
            val g = green / 255.0f
            val b = blue / 255.0f
            val base = ComposeColor(r, g, b, 1.0f, space).value.toLong()
            // Both colours share hue and saturation, with lightness 0.9 for the circle and 0.3 for
            // the text, so the text stays darker than the background.
            colors = ComposeColor(withLightness(base, 0.9f)) to ComposeColor(withLightness(base, 0.3f))
        }
        val (backgroundColor, textColor) = colors

        Canvas(Modifier.fillMaxSize()) {
            // The radius is half the smaller side, so the circle fits a non-square box.
            drawCircle(backgroundColor, this.size.minDimension / 2.0f, center)
        }
        Text(
            initials,
            Modifier.semantics { testTag = "bottom_bar_user_initials" },
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 22.sp
        )
    }
}

/**
 * Converts the colour to HSL, replaces its lightness with the given one and returns the result as ARGB.
 */
fun withLightness(color: Long, lightness: Float): Int {
    val hsl = FloatArray(3)
    val argb = ComposeColor(color.toULong()).toArgb()
    val red = Color.red(argb)
    val green = Color.green(argb)
    val blue = Color.blue(argb)
    val r = red / 255.0f
    val g = green / 255.0f
    val b = blue / 255.0f
    val max = Math.max(r, Math.max(g, b))
    val min = Math.min(r, Math.min(g, b))
    val delta = max - min
    // For pure red (1, 0, 0): max 1, min 0, delta 1, l 0.5, and below s = 1 / (1 - |0|) = 1 with
    // hue 0.
    val l = (max + min) / 2.0f
    val zero = 0.0f
    val h: Float
    val s: Float
    // Grey inputs have delta 0, so hue and saturation are set to 0 instead of dividing by zero.
    if (max == min) {
        h = 0.0f
        s = 0.0f
    } else {
        // With max == r the result can be negative: r 1, g 0, b 0.5 gives -0.5, so hue -30, which
        // the next step turns into 330.
        h = if (max == r) {
            (g - b) / delta % 6.0f
        } else if (max == g) {
            (b - r) / delta + 2.0f
        } else {
            (r - g) / delta + 4.0f
        }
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
    // The measured lightness is replaced here; the original l only fed the saturation.
    hsl[2] = lightness

    val f = hsl[0]
    val f5 = hsl[1]
    // f6 is the chroma, f7 the offset added to every channel and x the middle component; for red
    // at lightness 0.9, f6 is 0.2, f7 0.8 and x 0.
    val f6 = (1.0f - Math.abs(lightness * 2.0f - 1.0f)) * f5
    val f7 = lightness - 0.5f * f6
    val x = (1.0f - Math.abs(f / 60.0f % 2.0f - 1.0f)) * f6
    val newG: Int
    val newB: Int
    // The 60-degree sector picks the channel order, and sector 6 covers a hue of exactly 360. Red
    // at 0.9 lands in sector 0 and yields (255, 204, 204).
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
    // coerceIn keeps rounded channels within 0..255, and Color.rgb returns an opaque colour.
    return Color.rgb(newR.coerceIn(0, 255), newG.coerceIn(0, 255), newB.coerceIn(0, 255))
}
