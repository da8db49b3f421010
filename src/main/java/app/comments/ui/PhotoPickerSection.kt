/*
 * Renders the photo-picking section: a label above a row of two equal-width cards. One card starts
 * the camera launcher with the caller's temporary URI, and the other starts the gallery launcher
 * with an image MIME filter. The launchers, the URI and the in-progress flag all come from the
 * caller, which also handles the results, since this code only starts launches. While the flag is
 * true, taps on either card are ignored.
 */
package app.comments.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

@Composable
internal fun imageUpload(
    launcher: ManagedActivityResultLauncher<String, List<Uri?>>,
    takePicture: ManagedActivityResultLauncher<Uri, Pair<Boolean, Uri?>>,
    tmpFileUri: Uri,
    imageUploadingInProgress: MutableState<Boolean>
) {
    // The background comes before the padding in the chain, so the gray fill covers the whole
    // area, including the 14dp top and 20dp bottom padding.
    Column(modifier = Modifier
        .background(Color(0xFFF2F2F2), RectangleShape)
        .padding(top = 14.dp, bottom = 20.dp)
        .fillMaxWidth()) {
        Text(
            text = LocalContext.current.getString(R.string.photos),
            color = Color.Black,
            modifier = Modifier
                .padding(start = 16.dp, bottom = 10.dp)
                .semantics(properties = PhotosTextSemantics.PHOTOS_TEXT_SEMANTICS),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        )
        // Each card has weight 1f, so the two split equally whatever row width is left after the
        // 16dp side padding and the spacer.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Card(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // The flag is read at tap time, so a tap during an upload is dropped
                        // rather than queued.
                        if (!imageUploadingInProgress.value) {
                            takePicture.launch(tmpFileUri)
                        }
                    }
                    .semantics(properties = CameraViewSemantics.CAMERA_VIEW_SEMANTICS),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, Color(0xFF423DCF)),
                content = PhotoPickerCards.cameraContent
            )

            // Horizontal padding of 3dp on each side leaves an empty 6dp gap between the cards.
            Spacer(modifier = Modifier.padding(horizontal = 3.dp))

            Card(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        if (!imageUploadingInProgress.value) {
                            launcher.launch("image/*")
                        }
                    }
                    .semantics(properties = GalleryViewSemantics.GALLERY_VIEW_SEMANTICS),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, Color(0xFF423DCF)),
                content = PhotoPickerCards.galleryContent
            )
        }
    }
}
