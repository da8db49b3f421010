/*
 * Renders a panel showing one pinned comment from a PinnedCommentResponse: a title row with a
 * close icon, the author's avatar, and a bubble with the author's name, the comment text and its
 * image attachments. showPinnedCommentSheet first finds the author by matching the comment's
 * createdBy against the response's user list. It then picks a placeholder, initials or a remote
 * avatar. Each attachment link becomes a showPinnedImage, which loads the link with Coil and hands
 * the full attachment list to onAttachmentsClick when tapped. A null response still renders, with
 * the placeholder avatar and an empty name and text.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag
import theme.appFontFamily
import app.contentui.ImageLoaderSingleton
import unnamed.renderInitialsAvatar
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.domain.model.response.UserData

/**
 * Builds the whole panel from the response in one pass. closeSheet is called only from the close
 * icon, and onAttachmentsClick is passed unchanged to every attachment image.
 */
@Composable
fun showPinnedCommentSheet(
    closeSheet: () -> Unit,
    response: PinnedCommentResponse?,
    onAttachmentsClick: (List<CommentAttachmentBody>) -> Unit = {}
) {
    // Used for the start, top and end padding of the panel; the bottom uses 24dp instead.
    val mainPadding = 16.dp

    // The single pinned comment, or null when the response or its comment list is null.
    val listOfComment = response?.commentList?.comment
    // Profile of the user who created the pinned comment
    var userData: UserData? = null
    // The let ignores its receiver and yields response?.userData?.data, so the loop scans the
    // whole user list, or an empty list when that is null.
    for (user in listOfComment?.createdBy.let { user ->
        response?.userData?.data
    } ?: listOf()) {
        // There is no break, so when several users share the id the last match wins; with no match
        // userData stays null.
        if (user.id == listOfComment?.createdBy) {
            userData = user
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = mainPadding, top = mainPadding, end = mainPadding, bottom = 24.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            Text(
                text = "Pinned message by mentor",
                modifier = Modifier.semantics {
                    testTag = "pinnedBsTitle"
                },
                color = colorResource(R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                lineHeight = 27.sp
            )
            // This 12dp icon is the only element that calls closeSheet.
            Image(
                painter = painterResource(R.drawable.ic_cross_black_new),
                contentDescription = "Close",
                modifier = Modifier
                    .semantics { testTag = "closePinnedBs" }
                    .size(12.dp)
                    .clickable { closeSheet() },
                colorFilter = ColorFilter.tint(colorResource(R.color.black))
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The blurred placeholder appears whenever no author was found, including when the
                // response is null.
                if (userData == null) {
                    Image(
                        painter = painterResource(id = R.drawable.blurred_profile),
                        contentDescription = "blurProfile",
                        modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                userData?.let { user ->
                    val profileImageUrl = user.profileImage
                    // A null or empty image URL falls back to initials, with an empty string
                    // passed for a missing last name.
                    if (profileImageUrl.isNullOrEmpty()) {
                        renderInitialsAvatar(
                            user.firstName,
                            user.lastName ?: "",
                            size = 50.dp
                        )
                    } else {
                        // The Coil request fills the 50dp circle and turns off hardware bitmaps;
                        // the border is applied after the circular clip, so it follows the
                        // circle's edge.
                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(user.profileImage)
                            .scale(Scale.FILL)
                            .allowHardware(false)
                            .build()

                        AsyncImage(
                            model = request,
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp)
                                .testTag("userProfile")
                                .clip(CircleShape)
                                .border(
                                    1.dp,
                                    colorResource(id = R.color.purchase_list_course_bg_color),
                                    CircleShape
                                ),
                            contentScale = ContentScale.Crop

                        )
                    }
                }

                Column {
                    Box {
                        Surface(
                            modifier = Modifier.padding(start = 12.dp),
                            shape = RoundedCornerShape(8.dp)
                        ) {
                            // The bubble holds a single item, so the name, the text and all images
                            // scroll together as one block.
                            LazyColumn(
                                modifier = Modifier
                                    .background(Color(0xCCEFEFFF))
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(
                                    start = 8.dp,
                                    top = 10.dp,
                                    end = 8.dp,
                                    bottom = 10.dp
                                )
                            ) {
                                item {
                                    // The author's name and the pinned text, then each attachment
                                    // that has a link.
                                    val author = userData
                                    // Empty last names are dropped before joining, so firstName
                                    // "Ana" with lastName "" gives "Ana" with no trailing space;
                                    // with no author the text is empty.
                                    Text(
                                        text = listOfNotNull(author?.firstName, author?.lastName?.takeIf { it.isNotEmpty() }).joinToString(" "),
                                        fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily
                                    )
                                    // Shows an empty string when there is no comment.
                                    Text(text = listOfComment?.content.orEmpty(), fontSize = 14.sp, fontFamily = appFontFamily)
                                    val attachments = response?.commentList?.attachmentList.orEmpty()
                                    // Attachments with a null link are skipped for display but
                                    // stay in the list handed to the click callback. For example,
                                    // three attachments with one missing link show two images, and
                                    // tapping either passes all three.
                                    attachments.mapNotNull { it.attachmentLink }.forEach { link ->
                                        showPinnedImage(link, ImageLoaderSingleton.getImageLoader(LocalContext.current), attachments, onAttachmentsClick)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Image attachment of a pinned comment; a click hands all attachments to the callback
@Composable
fun showPinnedImage(
    url: String,
    imageLoader: ImageLoader,
    attachments: List<CommentAttachmentBody>,
    onAttachmentsClick: (List<CommentAttachmentBody>) -> Unit = {}
) {
    // Adds 4dp above and below each image, so stacked attachments in the bubble are spaced apart.
    Box(modifier = Modifier.padding(vertical = 4.dp), contentAlignment = Alignment.TopStart) {
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            shape = RoundedCornerShape(10.dp)
        ) {
            val context = LocalContext.current
            // A new request is built for this url on every composition, with the same fill scale
            // and hardware bitmaps turned off as the avatar request.
            val request = ImageRequest.Builder(context)
                .data(url)
                .scale(Scale.FILL)
                .allowHardware(false)
                .build()

            // imageLoader only reaches the loading slot, not SubcomposeAsyncImage itself. A tap
            // passes the whole attachments list rather than just this url.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .testTag("pinnedImageItem")
                    .clickable(onClick = { onAttachmentsClick(attachments) }),
                contentScale = ContentScale.Fit,
                loading = { SubcomposeImageContent(imageLoader) }
            )
        }
    }
}
