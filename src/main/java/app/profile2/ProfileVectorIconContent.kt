/*
 * Draws the given vector icon tinted with the tint_grey color resource when invoked during
 * composition.
 */
package app.profile2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import com.caldanix.android.R

class ProfileVectorIconContent(
    private val icon: ImageVector
) {

    @Composable
    operator fun invoke() {

        // The tint is looked up from resources during composition.
        Icon(
            icon,
            "",
            tint = colorResource(R.color.tint_grey)
        )
    }
}
