/*
 * Places a 25dp cross icon at the top-end corner of the enclosing ConstraintLayout, and tapping it
 * dismisses owner. The caller passes in the interaction source, so the same remembered instance
 * can be reused across recompositions.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.caldanix.android.R

@Composable
fun ConstraintLayoutScope.CloseButtonContent(
    pickerState: MutableInteractionSource,
    owner: ComposeDialogFragment,
) {
    // createRefs is destructured into a single constraint reference, which anchors the image.
    val (binding) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.ic_cross_ivs),
        contentDescription = "",
        modifier =
            Modifier
                .padding(end = 8.dp)
                .constrainAs(binding) {
                    // Linking top and end pins the icon to the top-end corner. The end padding is
                    // applied before constrainAs, so it moves the icon 8dp in from the edge.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .size(25.dp)
                // No ripple on the close icon.
                .clickable(
                    interactionSource = pickerState,
                    indication = null,
                    onClick = {
                        owner.dismiss()
                    },
                ),
    )
}
