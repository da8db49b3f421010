/*
 * Builds the back bar, a full-width column with a clickable back image above a dashed divider. A
 * click on the image goes to the given back-press dispatcher, and the image carries the backIcon
 * test tag.
 */
package app.comments.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.DashedLine
import theme.rippleColor
import com.caldanix.android.R

/**
 * Top bar with a back arrow and a dashed divider.
 */
@Composable
internal fun backBar(dispatcher: OnBackPressedDispatcher?) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // With a null dispatcher the click still shows the ripple but does nothing. The
        // interaction source is remembered so that it survives recomposition.
        Image(
            painter = painterResource(R.drawable.ic_purple_nav_back),
            contentDescription = "backIcon",
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = rippleColor),
                    onClick = {
                        dispatcher?.onBackPressed()
                    })
                .semantics(
                    properties = BackIconSemantics.BACK_ICON_SEMANTICS
                )
        )
        // Emitted after the image, so it sits below the arrow inside the column.
        DashedLine(floatArrayOf(0f, 0f), color = Color(0xFFD8D8D8))
    }
}
