/*
 * Shows one square thumbnail of a comment attachment inside a rounded, bordered row, loading the
 * image from the attachment's link with Coil. The border colour shows whether this item's index
 * matches the shared selected index. A tap passes both the attachment and its index back through
 * two callbacks.
 */
package app.comments.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody

@Composable
fun CommentImageItem(
    selectedItemIndex: MutableState<Int>,
    index: Int,
    model: CommentAttachmentBody,
    onSendClick: Function1<CommentAttachmentBody, Unit>,
    onSendIndex: Function1<Int, Unit>
) {
    val booShape = RoundedCornerShape(10.dp)
    val selectedColor = i2.e0_2.e
    val unselectedColor = i2.e0_2.g
    // Reading the state during composition makes this item recompose when the shared selected
    // index changes, so its border colour updates.
    val issubscribed = selectedItemIndex.value
    // Clipping and bordering with the same 10dp shape keeps the 2dp border on the rounded corners;
    // with index 3 and a selected value of 3, the selected colour is used.
    val borderProvider3 = androidx.compose.foundation.layout.g_2.m(androidx.compose.foundation.layout.g_2.m(Modifier))
        .clip(booShape)
        .border(
            2.dp,
            if (issubscribed == index) selectedColor else unselectedColor,
            booShape
        )
    Row(borderProvider3, verticalAlignment = Alignment.CenterVertically) {
        val request = ImageRequest.Builder(LocalContext.current)
            .data(model.attachmentLink)
            .scale(Scale.FILL)
            .allowHardware(false)
            .build()
        // A 100dp height with a 1:1 aspect ratio gives a 100dp by 100dp square.
        val fillMaxWidth = Modifier.height(100.dp).aspectRatio(1f)
        AsyncImage(
            model = request,
            contentDescription = stringResource(R.string.comment_img_viewer_item),
            modifier = fillMaxWidth.clickable {
                // The attachment is sent before its index, and this item never writes
                // selectedItemIndex itself.
                onSendClick.invoke(model)
                onSendIndex.invoke(index)
            },
            contentScale = v2.f_2.a_2.e
        )
    }
}
