/*
 * Provides a ready-made dialog body as a composable lambda. When it runs, it casts the hosting
 * view's parent to DialogWindowProvider, so it has to be placed inside a dialog window; otherwise
 * the cast throws. It sets that window's dim amount to zero, then centers a padded column that
 * renders DialogContent.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.caldanix.android.R
import widgets.DialogContent

/**
 * Holds the lambda as a property, so callers pass it as dialog content rather than calling a
 * function.
 */
object DialogComposables {

    /** Dialog body without background dimming, showing a content element tinted with the blue background color. */
    val DialogComposable: @Composable () -> Unit = {
        val view = LocalView.current
        val dialogWindow = (view.parent as DialogWindowProvider).window
        dialogWindow.setDimAmount(0f)

        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Stacks the content from the top, centered horizontally, with 16 dp padding on every
            // side.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Receives the color resolved from R.color.colorBlueBg and the current composer
                // explicitly; the remaining integer and long arguments are fixed values.
                DialogContent.render(
                    3,
                    0,
                    384,
                    25,
                    colorResource(id = R.color.colorBlueBg),
                    0L,
                    currentComposer,
                    null
                )
            }
        }
    }

}
