/*
 * Renders a comment's second attachment image at 150 dp tall and full width, loaded through a Coil
 * request. Tapping the image hands the comment's whole attachment list to onAttachmentsClick. When
 * the comment has more than two attachments, a half-transparent black layer covers the image and
 * shows how many attachments remain beyond the first two.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.image.CommentImagePlaceholder
import app.ui.image.attachmentImage
import theme.appFontFamily
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment

@Composable
fun CommentSecondImageContent(
    imageUrl: String,
    comment: Comment,
    onAttachmentsClick: (List<CommentAttachmentBody>) -> Unit,
    context: Context
) {

    // The Coil request is built from this composition context, while the placeholder is drawn with
    // the context parameter.
    val localContext = LocalContext.current

    // The request is not remembered, so it is rebuilt on each recomposition; Scale.FIT fits the
    // image inside the target size, and allowHardware(false) makes Coil decode a software bitmap
    // rather than a hardware one.
    val imageRequest = ImageRequest.Builder(localContext)
        .data(imageUrl)
        .scale(Scale.FIT)
        .allowHardware(false)
        .build()

    Box {
        attachmentImage(
            imageRequest = imageRequest,
            modifier = Modifier
                .height(150.dp)
                .fillMaxWidth(1f)
                .testTag("commentSecondImage")
                .clickable {
                    // Passes the full list rather than only this image, so the handler gets every
                    // attachment; imageUrl itself is not sent.
                    onAttachmentsClick(comment.attachmentList)
                },
            placeholder = { CommentImagePlaceholder(context) },
            contentScale = ContentScale.Fit
        )

        // Overlay counting the attachments beyond the first two
        if (comment.attachmentList.size > 2) {
            // matchParentSize makes the overlay the same size as the image without changing how
            // the outer Box is measured; RoundedCornerShape(10) rounds each corner by 10 percent
            // of the shorter side.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        colorResource(R.color.black).copy(alpha = 0.5f),
                        RoundedCornerShape(10)
                    )
            ) {
                // Shows the count beyond the first two, e.g. five attachments give "+3"; the style
                // is merged onto LocalTextStyle, so any field not set here is inherited.
                Text(
                    "+${comment.attachmentList.size - 2}",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics {
                            testTag =  "commentSecondImageCount"
                        },
                    textAlign = TextAlign.Center,
                    style = LocalTextStyle.current.merge(
                        TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily
                        )
                    )
                )
            }
        }
    }

}
