/*
 * Draws a switch-style toggle: a rounded track with a circular thumb that slides between the ends
 * as the checked value changes. The colors come from the SwitchColors for the current enabled and
 * checked values. The thumb's horizontal alignment is derived from an animated float. A tap
 * reports the inverted value through onCheckedChange, and the toggle holds no state of its own, so
 * it only moves once the caller passes back the new checked value.
 */
package app.notification.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import modifiers.checkboxLabel

/**
 * By default both states use a white thumb on a resource-colored track at full alpha; scaleValue
 * scales the drawn toggle without changing its 46 by 24 dp layout size.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabledValue: Boolean = true,
    colorsValue: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = Color.White,
        checkedTrackColor = colorResource(R.color.colorBlueBg),
        checkedTrackAlpha = 1.0f,
        uncheckedThumbColor = Color.White,
        uncheckedTrackColor = colorResource(R.color.text_time),
        uncheckedTrackAlpha = 1.0f
    ),
    scaleValue: Float = 1.0f
) {
    val colorsMask = colorsValue.trackColor(enabledValue, checked)
    val contentColor = colorsValue.thumbColor(enabledValue, checked)
    // The target is 1 when checked and -1 when not, so each toggle animates across that range;
    // halfway through a change the value is near 0 and the thumb sits centered.
    val transitionState = animateFloatAsState(
        if (checked) 1.0f else -1.0f,
        label = ""
    )
    // Horizontal bias follows the animated position: -1 is the start, 1 the end
    val iconColorState = remember {
        // Remembered so one derived state is kept across recompositions while it follows each
        // animation frame.
        derivedStateOf { BiasAlignment(transitionState.value, 0.0f) }
    }
    val backgroundModifier = Modifier
        .checkboxLabel(R.string.cb_checkbox)
        .size(46.dp, 24.dp)
        .scale(scaleValue)
        .background(colorsMask.value, RoundedCornerShape(40))
    val interactionSource = MutableInteractionSource()
    // With a null indication no ripple is shown; the lambda captures the current checked, so each
    // tap requests its opposite.
    val defaultClickableModifier = backgroundModifier.then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = { onCheckedChange(!checked) }
        )
    )

    Box(modifier = defaultClickableModifier) {
        Box(
            Modifier
                .padding(2.dp)
                .size(21.dp, 20.dp)
                .background(contentColor.value, CircleShape)
                .align(iconColorState.value)
        )
    }
}
