package app.text.span2

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.bridge.ShaderBrush
import app.units.Color2
import com.google.gson.internal.ComposeRuntimeUtils
import kotlin.math.roundToInt

/**
 * Applies the brush's shader and, when given, the alpha to the text paint.
 */
class ShaderAlphaSpan(
    val brush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    val sizeState = ComposeRuntimeUtils.createMutableState(Color2.Unspecified)

    /** Null while the state holds the unspecified or an empty value. */
    val shaderState = ComposeRuntimeUtils.derivedStateOf {
        sizeState.value.takeIf { it != Color2.Unspecified && !it.isEmpty() }?.let { brush.createShader(it) }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's alpha unchanged.
        if (!alpha.isNaN()) {
            // Alpha is clamped to 0..1 and scaled to 0..255. For example, 0.5 gives 127.5, which
            // rounds to 128.
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 0xff).roundToInt()
        }
        // This is null while the state is unspecified or empty, which clears any earlier shader.
        textPaint.shader = shaderState.value
    }
}
