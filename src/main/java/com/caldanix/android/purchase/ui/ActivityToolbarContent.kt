/*
 * Draws one clickable help icon inside a toolbar row. An instance is passed wherever a composable
 * RowScope lambda is expected, and tapping the icon runs the callback given at construction
 * through a ClickCallbackLambda.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.caldanix.android.R
import theme.rippleColor

class ActivityToolbarContent(private val onActionClick: () -> Unit):
    (@Composable (RowScope) -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        Image(
            painter = painterResource(id = R.drawable.ic_help),
            contentDescription = "Action Button 1",
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = rippleColor),
                    onClick = remember(onActionClick) { ClickCallbackLambda(onActionClick) }
                )
        )
    }
}
