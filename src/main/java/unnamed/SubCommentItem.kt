/*
 * Renders one reply under a comment as a Compose layout: an avatar, then a bubble holding the
 * author name, badges, relative time, a menu icon, up to two attachment thumbnails and linkified
 * text, then a reaction strip. Data flows one way from the SubCommentList item and the optional
 * UserData into the layout. User actions flow back out through callbacks: the menu icon hands the
 * item to statusChangeCallback, thumbnails hand the attachment list to onAttachmentsChange, and
 * reaction taps go through ReactionView to onReactionClick. The caller owns the shared
 * MutableState values type and userScrollEnabled, which ReactionView receives. When the item is
 * reported by the user, blurred placeholder images replace the avatar, bubble and reaction strip.
 */
package unnamed

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.CommentScreenActivity.ReactionType
import app.comment2.CommentUpdateTarget
import common.reactionIcon
import common.remoteConfig
import datetime.formatDuration
import palette.reportedTextColor
import app.comments.ui.ReactionView
import theme.appFontFamily
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Draws a single reply and holds no state of its own apart from the popup flag, so every value
 * shown is read from item and userData on each recomposition. The default modifier applies only
 * when isIndented is false. An indented reply uses fixed padding and discards whatever modifier
 * the caller passed. type decides which reaction button is drawn and is also passed to
 * ReactionView as selectedType, so each reply needs its own state object.
 */
@Composable
fun SubCommentItem(
    modifier: Modifier = Modifier.padding(start = 78.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
    type: MutableState<ReactionType>,
    item: SubCommentList,
    userData: UserData?,
    statusChangeCallback: (CommentUpdateTarget) -> Unit,
    backgroundColor: Color,
    isIndented: Boolean,
    userScrollEnabled:  MutableState<Boolean>,
    onAttachmentsChange: ((List<CommentAttachmentBody>) -> Unit) = {_->},
    onReactionClick: (LikeCommentRequest) -> Unit
) {
    // The background colour is set on the outer box, so it also covers the indentation padding
    // applied to the inner column.
    Box(
        modifier = Modifier.background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Remembered per reply composition so the popup flag survives recomposition. Whichever
        // ReactionView branch is drawn below shares it, so a change of the selected reaction type
        // does not reset it.
        val reactionPopupVisible = remember { mutableStateOf(false) }

        // Read once and used in three places: the avatar, the bubble and the reaction strip all
        // switch to blurred images when it is true.
        val reportedByUser = item.subCommentMetaData.reportedByUser
        // Captured here so the attachment image requests further down can reuse it inside their
        // nested lambdas.
        val context = LocalContext.current
        // Example: with isIndented true the padding is start 78, top 12, end 16, bottom 12 dp.
        // With isIndented false and the default modifier the sides are the same, but top and
        // bottom are 6 dp.
        Column(
            modifier = if (isIndented) Modifier.padding(start = 78.dp, top = 12.dp, end = 16.dp, bottom = 12.dp) else modifier
        ) {
            // The avatar and the bubble sit side by side. The avatar branches below do not
            // overlap, so at most one avatar image is drawn, and none at all when userData is null
            // and the reply is not reported.
            Row {
                //Profile Picture
                if (userData == null && reportedByUser) {
                    // A reported reply with no author data still gets the blurred placeholder, so
                    // its layout lines up with other reported replies.
                    Image(
                        painterResource(R.drawable.blurred_profile),
                        "blurProfile",
                        modifier = Modifier.size(50.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                if (userData != null) {
                    val profileImageUrl = userData.profileImage
                    // A null profileImage and an empty one both count as missing, and either sends
                    // the avatar to the initials fallback.
                    val hasImage = !profileImageUrl.isNullOrEmpty()
                    // The order of cases matters. The reported check comes first, so a reported
                    // author's real photo or initials are never shown, even when a URL exists.
                    when {
                        reportedByUser -> {
                            Image(
                                painterResource(R.drawable.blurred_profile),
                                "blurProfile",
                                modifier = Modifier.size(50.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }

                        // lastName may be null, so it is replaced by an empty string before the
                        // initials helper is called. firstName is passed as it is.
                        !hasImage -> renderInitialsAvatar(
                                        firstName = userData.firstName,
                                        lastName = userData.lastName ?: "",
                                        size = 50.dp,
                                    )

                        else -> {
                            // Loaded through Coil with hardware bitmaps turned off, then cropped
                            // into a 50 dp circle to match the size of the placeholder and the
                            // initials avatar.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(userData.profileImage)
                                    .scale(Scale.FILL)
                                    .allowHardware(false)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(50.dp)
                                    .clip(CircleShape)
                                    .border(
                                        BorderStroke(0.dp, colorResource(R.color.purchase_list_course_bg_color)),
                                        CircleShape
                                    ),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // The right-hand column stacks the bubble, or its reported placeholder, above the
                // reaction strip.
                Column {
                    Box {
                        // A reported reply replaces the whole bubble, including name, time, menu,
                        // attachments and text, so the menu callback cannot be reached from it.
                        if (reportedByUser) {
                            Box(modifier = Modifier.fillMaxWidth()) {
                                // The blur image is cropped to a fixed 84 dp height, and the
                                // notice text is centred over it inside a full-width box.
                                Image(
                                    painterResource(R.drawable.blurred_comment),
                                    "reportedCommentBlur",
                                    modifier = Modifier.height(84.dp),
                                    contentScale = ContentScale.Crop
                                )
                                // The notice has its own semantics description and is drawn as
                                // centred 12 sp semibold text on top of the blur.
                                Text(
                                    text = "This Comment have been Reported by you",
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .align(Alignment.Center)
                                        .semantics { contentDescription = "reportedComment" },
                                    color = reportedTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = appFontFamily,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 15.sp,
                                )
                            }
                        } else {
                            // The card's top-left corner stays square while the other three are
                            // rounded by 8 dp. The 12 dp start padding separates the card from the
                            // avatar.
                            Card(
                                modifier = Modifier.padding(start = 12.dp),
                                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
                            ) {
                                // The bubble body has a translucent tinted background, fills the
                                // width and adds 8 dp of inner padding around the header,
                                // thumbnails and text.
                                Column(
                                    modifier = Modifier
                                        .background(Color(0xCCEFEFFF))
                                        .fillMaxWidth()
                                        .padding(8.dp)
                                ) {
                                    // SpaceBetween pushes the trailing time-and-menu row to the
                                    // end, while the name and badges stay at the start.
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Without author data no name is drawn. The "(You)" badge
                                        // below can still appear, because it depends only on the
                                        // item's metadata.
                                        if (userData != null) {

                                            // Builds the label from the first name with its first
                                            // character upper-cased. The last name is appended the
                                            // same way when present, and the rest of each name is
                                            // left unchanged.
                                            var displayName = userData.firstName.replaceFirstChar { it.uppercaseChar() }
                                            val lastName = userData.lastName
                                            if (!lastName.isNullOrEmpty()) {
                                                displayName = displayName + " " + lastName.replaceFirstChar { it.uppercaseChar() }
                                            }
                                            // Caps the label at 16 characters: a longer label
                                            // keeps its first 13 characters and gains "...".
                                            // Example: "Alexandra" and "Montgomery" give
                                            // "Alexandra Montgomery" (20 characters), which
                                            // becomes "Alexandra Mon...". A label of exactly 16
                                            // characters is kept whole.
                                            if (displayName.length > 16) displayName = displayName.take(13) + "..."
                                            // The end padding is dropped when the "(You)" badge
                                            // follows, because that badge adds its own 4 dp start
                                            // padding. maxLines and the ellipsis keep the label to
                                            // one line even after truncation.
                                            Text(
                                                text = displayName,
                                                modifier = Modifier
                                                    .padding(end = if (item.subCommentMetaData.subCommentCreatedByUser) 0.dp else 4.dp)
                                                    .semantics { },
                                                lineHeight = 15.sp,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = LocalTextStyle.current.merge(
                                                    SpanStyle(
                                                        color = Color.Black,
                                                        fontSize = 12.sp,
                                                        fontWeight = FontWeight.ExtraBold,
                                                        fontFamily = appFontFamily
                                                    )
                                                )
                                            )
                                        }

                                        // Shown whenever the metadata says the current user wrote
                                        // the reply, whether or not userData is present.
                                        if (item.subCommentMetaData.subCommentCreatedByUser) {
                                            Text(
                                                text = "(You)",
                                                modifier = Modifier
                                                    .padding(start = 4.dp)
                                                    .align(Alignment.CenterVertically)
                                                    .semantics { },
                                                lineHeight = 12.sp,
                                                maxLines = 1,
                                                style = LocalTextStyle.current.merge(
                                                    SpanStyle(
                                                        color = Color(0x66000000),
                                                        fontSize = 10.sp,
                                                        fontWeight = FontWeight.SemiBold,
                                                        fontFamily = appFontFamily
                                                    )
                                                )
                                            )
                                        }
                                        // The role is compared with the exact string
                                        // "FEED_MENTOR". When it matches, both the "(Mentor)"
                                        // label and the pinned icon are drawn; any other role
                                        // draws neither.
                                        if (userData != null && userData.role == "FEED_MENTOR") {
                                            Text(
                                                text = "(Mentor)",
                                                modifier = Modifier
                                                    .padding(start = 4.dp)
                                                    .align(Alignment.CenterVertically)
                                                    .semantics { },
                                                lineHeight = 12.sp,
                                                maxLines = 1,
                                                style = LocalTextStyle.current.merge(
                                                    SpanStyle(
                                                        color = Color(0x66000000),
                                                        fontSize = 10.sp,
                                                        fontWeight = FontWeight.SemiBold,
                                                        fontFamily = appFontFamily
                                                    )
                                                )
                                            )
                                            // Drawn only together with the mentor label, inside
                                            // the same role check.
                                            Image(
                                                painterResource(R.drawable.icon_comment_pinned),
                                                "commentPinnedIcon",
                                                modifier = Modifier
                                                    .padding(start = 4.dp)
                                                    .wrapContentHeight()
                                                    .wrapContentWidth()
                                                    .semantics { }
                                            )
                                        }

                                        // This trailing row takes 30% of the header width and
                                        // aligns its contents to the end, so the time and menu
                                        // icon keep a fixed slot however long the name is.
                                        Row(
                                            modifier = Modifier.fillMaxWidth(0.3f),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Logs the raw createdAt value at error level each
                                            // time this header is composed.
                                            Log.e("Created On", item.createdAt.toString())
                                            val seconds = item.createdAt

                                            // createdAt is read as whole seconds since the Unix
                                            // epoch and turned into local wall-clock time. The
                                            // conversion uses the zone offset the device has at
                                            // the moment of drawing. Example: createdAt 0 with an
                                            // offset of +02:00 becomes 1970-01-01T02:00.
                                            val datee = LocalDateTime.ofEpochSecond(
                                                seconds, 0, OffsetDateTime.now().offset
                                            )

                                            // The result is lower-cased with the current Compose
                                            // locale before display, so any casing returned by
                                            // formatDuration is shown in lower case.
                                            val formatedDate: String = formatDuration(datee)

                                            Text(
                                                text = formatedDate.toLowerCase(Locale.current),
                                                modifier = Modifier.semantics { },
                                                lineHeight = 15.sp,
                                                maxLines = 1,
                                                style = LocalTextStyle.current.merge(
                                                    SpanStyle(
                                                        color = Color(0x66000000),
                                                        fontSize = 12.sp,
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = appFontFamily
                                                    )
                                                )
                                            )

                                            // Tapping the dots wraps the whole reply item in a
                                            // CommentUpdateTarget and passes it to the caller,
                                            // which does all further handling.
                                            Image(
                                                painterResource(R.drawable.ic_horizontal_dots),
                                                "dots",
                                                modifier = Modifier
                                                    .padding(horizontal = 10.dp, vertical = 5.dp)
                                                    .clickable {
                                                        statusChangeCallback(
                                                            CommentUpdateTarget(
                                                                item
                                                            )
                                                        )
                                                    }
                                            )
                                        }
                                    }

                                    // The thumbnail row appears only when the first attachment has
                                    // a link. If the first entry has no link, no thumbnails are
                                    // shown, even when the second entry has one.
                                    if (item.attachmentList.isNotEmpty() &&
                                        item.attachmentList[0].attachmentLink != null
                                    ) {
                                        Row {
                                            // The weights 0.48, 0.04 and 0.48 add up to the full
                                            // row. Because fill is false, each card may stay
                                            // narrower than the width its weight allows.
                                            Card(
                                                modifier = Modifier
                                                    .padding(top = 4.dp)
                                                    .weight(0.48f, fill = false)
                                                    .wrapContentHeight(),
                                                shape = RoundedCornerShape(10.dp)
                                            ) {
                                                // Tapping either thumbnail passes the entire
                                                // attachment list to onAttachmentsChange, not just
                                                // the entry that was tapped.
                                                AsyncImage(
                                                    model = ImageRequest.Builder(context)
                                                        .data(item.attachmentList[0].attachmentLink)
                                                        .build(),
                                                    contentDescription = null,
                                                    modifier = Modifier.clickable { onAttachmentsChange(item.attachmentList) },
                                                    contentScale = ContentScale.Crop
                                                )
                                            }

                                            // The size check means a list with one attachment
                                            // never reads position 1.
                                            val secondAttachmentLink =
                                                if (item.attachmentList.size > 1) item.attachmentList[1].attachmentLink else null
                                            if (secondAttachmentLink != null) {
                                                // The spacer exists only when a second thumbnail
                                                // does, and keeps a 0.04 weight gap between the two
                                                // cards.
                                                Spacer(
                                                    modifier = Modifier
                                                        .weight(0.04f, fill = false)
                                                        .fillMaxWidth()
                                                        .fillMaxHeight()
                                                )
                                                Card(
                                                    modifier = Modifier
                                                        .padding(top = 4.dp)
                                                        .weight(0.48f, fill = false)
                                                        .wrapContentHeight(),
                                                    shape = RoundedCornerShape(10.dp)
                                                ) {
                                                    // Loads the second link read above rather than
                                                    // reading the list again, with the same crop and
                                                    // click behaviour as the first thumbnail.
                                                    AsyncImage(
                                                        model = ImageRequest.Builder(context)
                                                            .data(secondAttachmentLink)
                                                            .build(),
                                                        contentDescription = null,
                                                        modifier = Modifier.clickable { onAttachmentsChange(item.attachmentList) },
                                                        contentScale = ContentScale.Crop
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // A reply with null content shows no text block, and the link
                                    // handling below runs only when text exists.
                                    item.content?.let { text ->
                                        val uriHandler = LocalUriHandler.current
                                        // Domains whose links are highlighted in the comment text
                                        val patterns = ArrayList<String>()
                                        // Each comma-separated piece of the remote config value is
                                        // added unchanged, with no trimming. For example, "a.com,
                                        // b.com" yields "a.com" and " b.com" with a leading space.
                                        for (domain in remoteConfig.getString("support_deeplink_domai").split(",")) {
                                            patterns.add(domain)
                                        }
                                        // The same domain list builds the annotated string here
                                        // and is also passed to LinkifiedText as domains, so both
                                        // use identical patterns.
                                        val annotatedString = linkifyUrls(text, patterns)
                                        // Clicked URLs are opened through the platform URI handler
                                        // read from the composition locals above.
                                        LinkifiedText(
                                            modifier = Modifier
                                                .padding(top = 4.dp)
                                                .semantics { },
                                            style = LocalTextStyle.current.merge(
                                                SpanStyle(
                                                    color = Color(0xB3000000),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    fontFamily = appFontFamily
                                                )
                                            ),
                                            text = annotatedString,
                                            onUrlClick = { url -> uriHandler.openUri(url) },
                                            domains = patterns
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // A reported reply loses its reaction controls and totals; only a blurred
                    // image 16 dp high is drawn in their place.
                    if (reportedByUser) {
                        Row(
                            modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painterResource(R.drawable.blurred_like),
                                "blurImage",
                                modifier = Modifier.height(16.dp)
                            )
                        }
                    } else {
                        // For an unreported reply the reaction button comes first. If the reply
                        // has any reactions, a divider, the type icons and the total follow.
                        Row(
                            modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Picks the ReactionView variant from the caller's current reaction
                            // state. Each known type gets its own label, colour and icon. Any
                            // other value falls to the last branch, which shows the like label and
                            // icon in grey with isSelected false. Every variant shares the same
                            // popup flag, scroll flag and reply id.
                            when (type.value) {

                                ReactionType.LIKE -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.like_reaction),
                                    color = Color(0xFFA09CFF),
                                    iconRes = R.drawable.ic_like_small,
                                    selectedType = type,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )

                                ReactionType.LOVE -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.love_reaction),
                                    color = Color(0xFFBD411A),
                                    iconRes = R.drawable.ic_love_small,
                                    selectedType = type,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )

                                ReactionType.CURIOUS -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.curious_reaction),
                                    color = Color(0xFF674F27),
                                    iconRes = R.drawable.ic_curious_small,
                                    selectedType = type,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )

                                ReactionType.CELEBRATE -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.celebrate_reaction),
                                    color = Color(0xFF66341E),
                                    iconRes = R.drawable.ic_celebrate_small,
                                    selectedType = type,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )

                                ReactionType.INSIGHTFUL -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.insightful_reaction),
                                    color = Color(0xFF503201),
                                    iconRes = R.drawable.ic_insightful_small,
                                    selectedType = type,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )

                                else -> ReactionView(
                                    modifier = Modifier.padding(start = 4.dp),
                                    reactionPopupVisible = reactionPopupVisible,
                                    label = LocalContext.current.getString(R.string.like_reaction),
                                    color = Color(0xFF585C60),
                                    iconRes = R.drawable.ic_like_small,
                                    selectedType = type,
                                    isSelected = false,
                                    onReactionClick = onReactionClick,
                                    subCommentId = item.subCommentId,
                                    userScrollEnabled = userScrollEnabled,
                                )
                            }
                            // The summary is skipped when totalLikes is zero or less, so a reply
                            // with no reactions shows only the reaction button.
                            if (item.subCommentMetaData.totalLikes > 0) {
                                // 8 dp of padding on each side separates the button from the
                                // summary icons.
                                Divider(
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = Color.DarkGray,
                                    startIndent = 0.dp
                                )
                                // One flag per known reaction type. Setting the flags first and
                                // drawing afterwards fixes the icon order to types 1 to 5,
                                // whatever order the list arrives in. Repeated entries for one
                                // type still produce a single icon.
                                var hasLike = false
                                var hasLove = false
                                var hasCurious = false
                                var hasCelebrate = false
                                var hasInsightful = false
                                for (likeType in item.subCommentMetaData.alllikeTypeList) {
                                    if (likeType.likeCount > 0) {
                                        // Only the strings "1" to "5" set a flag, and any other
                                        // likeType value is ignored. Example: entries ("3", 2),
                                        // ("1", 0) and ("5", 1) set only the curious and
                                        // insightful flags, because the like entry has a zero
                                        // count.
                                        when (likeType.likeType) {
                                            "1" -> hasLike = true
                                            "2" -> hasLove = true
                                            "3" -> hasCurious = true
                                            "4" -> hasCelebrate = true
                                            "5" -> hasInsightful = true
                                        }
                                    }
                                }
                                // Each icon comes from reactionIcon, using the number that matches
                                // the string case above.
                                if (hasLike) {
                                    Image(painterResource(reactionIcon(1)), "comment_reaction")
                                }
                                if (hasLove) {
                                    Image(painterResource(reactionIcon(2)), "comment_reaction")
                                }
                                if (hasCurious) {
                                    Image(painterResource(reactionIcon(3)), "comment_reaction")
                                }
                                if (hasCelebrate) {
                                    Image(painterResource(reactionIcon(4)), "comment_reaction")
                                }
                                if (hasInsightful) {
                                    Image(painterResource(reactionIcon(5)), "comment_reaction")
                                }
                                // The number shown is totalLikes from the metadata, not a sum of
                                // the per-type counts in the list.
                                Text(
                                    text = (item.subCommentMetaData.totalLikes).toString(),
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .semantics { contentDescription = "comment_count" },
                                    lineHeight = 12.sp,
                                    style = LocalTextStyle.current.merge(
                                        SpanStyle(
                                            color = Color(0xCC585C60),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
