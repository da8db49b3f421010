/*
 * Lays out a pinned comment inside a lazy list item. A header row shows the pinning user's
 * capitalised name, a fixed "(Mentor)" tag, a pin icon and the comment's age, with the comment
 * text below. The user comes through a Ref.ObjectRef, so the caller can fill or replace it, and
 * the name is drawn only while it holds a user. A null comment still draws the header, dates its
 * age from epoch second 0, and skips the body.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import app.utils.formatDuration
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.response.PinnedComment
import com.caldanix.android.lcs.domain.model.response.UserData
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

@Composable
fun LazyItemScope.PinnedCommentItem(
    comment: PinnedComment?,
    pinnedUser: Ref.ObjectRef<UserData?>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no user set, only the name is skipped; the tag, the icon and the time still render.
        pinnedUser.element?.let {
            // replaceFirst swaps the first occurrence of the first character for its uppercase
            // form, so "ab" becomes "Ab". This needs a non-empty first name, because firstName[0]
            // is read directly.
            val firstName =
                it.firstName.replaceFirst(it.firstName[0], it.firstName[0].uppercaseChar())
            // The last name is capitalised the same way and appended only when it is present and
            // non-empty; otherwise the first name stands alone.
            var name =
                if (it.lastName?.isNotEmpty() == true) {
                    val lastName = it.lastName?.replaceFirst(
                        it.lastName?.get(0) ?: Char(0), (it.lastName?.get(0)
                            ?: Char(0)).uppercaseChar()
                    )
                    "${firstName} $lastName"
                } else firstName
            // Names longer than 16 characters are cut to their first 13 characters plus "...",
            // which keeps the total at 16. A name of exactly 16 characters stays whole.
            if (name.length > 16) name = "${name.take(13)}..."
            // maxLines = 1 with an ellipsis still protects the row when a short name is too wide
            // for the space it gets.
            Text(
                text = name,
                modifier = Modifier.padding(end = 4.dp).semantics {},
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                    )
                ),
            )
        }
        // The tag text is fixed and is drawn for every pinned comment, whatever the user.
        Text(
            text = "(Mentor)",
            modifier = Modifier.align(Alignment.CenterVertically).semantics {},
            lineHeight = 12.sp,
            maxLines = 1,
            style = LocalTextStyle.current.merge(
                SpanStyle(
                    color = Color(0x66000000),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                )
            ),
        )
        Image(
            painter = painterResource(R.drawable.icon_comment_pinned),
            contentDescription = "pinnedIcon",
            modifier = Modifier
                .padding(start = 4.dp)
                .wrapContentHeight()
                .wrapContentWidth(),
        )
        // This is the outer row's only weighted child, so it takes all the width left after the
        // name, tag and icon. End arrangement then pushes the time to the right edge.
        Row(
            modifier = Modifier.weight(0.3f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // createdOn is read as epoch seconds and turned into a local date-time using the
            // device's current offset, and formatDuration then renders it. A missing comment or
            // timestamp falls back to 0, the epoch itself.
            Text(
                text = formatDuration(
                    LocalDateTime.ofEpochSecond(
                        comment?.let { it.createdOn } ?: 0L, 0, OffsetDateTime.now().offset
                    )
                ),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp).semantics {},
                lineHeight = 15.sp,
                maxLines = 1,
                style = LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color(0x66000000),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                    )
                ),
            )
        }
    }

    // The body sits below the header row rather than inside it, and is drawn only when both the
    // comment and its content are non-null.
    comment?.content?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp).semantics {},
            style = LocalTextStyle.current.merge(
                SpanStyle(
                    color = Color(0xB3000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                )
            ),
        )
    }
}
