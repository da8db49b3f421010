/*
 * Holds a reusable composable lambda that draws the close drawable as an Image, with "Close icon"
 * as its content description.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources.DrawableResources

/**
 * Compose-friendly functional helper for the close icon.
 */
object CloseIconComposables {
    val closeIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = DrawableResources.ic_close),
            contentDescription = "Close icon"
        )
    }
}
