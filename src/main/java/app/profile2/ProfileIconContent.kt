/*
 * Draws the given painter as an icon tinted with the grey colour resource and an empty content
 * description.
 */
package app.profile2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.caldanix.android.R

@Composable
fun ProfileIconContent(painter: Painter) {
    Icon(painter = painter, contentDescription = "", tint= colorResource(R.color.tint_grey))
}
