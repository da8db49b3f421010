/*
 * Shows the attached images as a full-width horizontal row on a raised white surface. Drawing each
 * item, and removing one on tap, is handed to ImageLazyRowContent, which reads and writes the same
 * imageUri state.
 */
package app.comments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData

/**
 * Horizontal list of the images attached to a comment.
 */
@Composable
fun ImageAttachmentList(
    imageUri: MutableState<List<ImageTypeData>?>,
    imageUploadingInProgress: MutableState<Boolean>
) {
    val cornerShape = MaterialTheme.shapes.medium

    Surface(
        modifier = Modifier.fillMaxWidth(1.0f),
        shape = cornerShape,
        color = Color.White,
        elevation = 4.dp
    ) {
        // Items sit 4dp apart and pack toward the end edge when they don't fill the width.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            content = remember(imageUri, imageUploadingInProgress) {
                // The keys are the state holders themselves, so the content object survives value
                // changes and reads the current list each time it is invoked.
                ImageLazyRowContent(imagesState = imageUri, uploadingState = imageUploadingInProgress)
            })
    }
}
