/*
 * Draws one attached image as a rounded thumbnail on a flat white surface, with a circled-cross
 * image pinned over its top-end corner. Tapping that image calls onSendClick with this item's
 * index, and the caller decides what removal means. While the image loads, the shared placeholder
 * from ThumbnailPlaceholderHolder fills the loading slot.
 */
package app.comments.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.semantics.accessibleLabel
import coil.compose.SubcomposeAsyncImage
import com.caldanix.android.R

/**
 * Thumbnail of an attached image with a button in its corner that removes it.
 */
@Composable
fun AttachmentItem(uri: Uri?, index: Int, onSendClick: (Int) -> Unit) {
    val backgroundColor = Color.White
    val cornerShape = MaterialTheme.shapes.medium

    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = cornerShape,
        color = backgroundColor,
        elevation = 0.dp
    ) {
        Row {
            // The padding leaves room around the card for the remove button, which is offset 10dp
            // right and 10dp up so it hangs past the card's corner.
            Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 20.dp)) {
                // The 10dp card shape clips the loaded image to rounded corners.
                Card(shape = RoundedCornerShape(10.dp)) {
                    SubcomposeAsyncImage(
                        model = uri,
                        contentDescription = null,
                        loading = ThumbnailPlaceholderHolder.thumbnailComposable
                    )
                }
                val removePainter = painterResource(R.drawable.ic_cross_with_circle)
                val removeModifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(30.dp)
                    .offset(10.dp, (-10).dp)
                // Keyed on onSendClick and index, so the click lambda, and with it the clickable
                // modifier, is rebuilt only when either changes; e.g. index 2 calls
                // onSendClick(2).
                val onRemoveImageClickLambda = remember(onSendClick, index) { { onSendClick(index) } }

                // The image has no content description of its own; the remove-attachment string
                // goes to accessibleLabel together with the clickable modifier.
                Image(
                    painter = removePainter,
                    contentDescription = null,
                    modifier = accessibleLabel(
                        R.string.comment_remove_attachment,
                        0,
                        removeModifier.clickable(onClick = onRemoveImageClickLambda)
                    )
                )
            }
        }
    }
}
