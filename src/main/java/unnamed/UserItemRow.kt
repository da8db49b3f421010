/*
 * Draws a user's 50 dp avatar on a white box with a small badge icon on top. If the user has a
 * profile image URL, Coil loads it and crops it to a circle. Otherwise initials are drawn from the
 * user's name. The box centers both children, and the badge is declared after the avatar, so it
 * draws above it.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.caldanix.android.R
import model.UserItem
import app.utils.AppUtils
import kotlin.text.substringAfter
import kotlin.text.substringBefore

@Composable
fun renderUserItem(item: UserItem) {
    // The box is the same size as the avatar, and its center alignment governs where the padded
    // badge ends up.
    Box(modifier = Modifier.size(50.dp).background(Color.White), contentAlignment = Alignment.Center) {
        Column {
                // Both a null and an empty profileImage fall through to the initials avatar. The
                // first name is the text before the first space, and the last name is everything
                // after it. For example, "one two three" gives "one" and "two three", and a single
                // word gives an empty last name.
                if (!item.profileImage.isNullOrEmpty()) {
                    // Hardware bitmaps are turned off, so the loaded image stays in ordinary
                    // memory.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.profileImage)
                            .scale(Scale.FILL)
                            .allowHardware(false)
                            .build(),
                        contentDescription = "profileImage",
                        modifier = Modifier
                            .size(50.dp)
                            .background(colorResource(R.color.white))
                            .clip(CircleShape)
                            .border(BorderStroke(0.dp, colorResource(R.color.purchase_list_course_bg_color)), CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // No picture: show the initials taken from the first and remaining words of the name
                    renderInitialsAvatar(
                        firstName = item.name.substringBefore(" "),
                        lastName = item.name.substringAfter(" ", ""),
                        size = 50.dp
                    )
                }
        }
        // The drawable comes from AppUtils.badgeIcon for the user's badge. A 17 dp padding around
        // a 20 dp icon makes a 54 dp layout box, centered over the 50 dp avatar, so the icon
        // itself sits at the center.
        Image(
            painter = painterResource(AppUtils.badgeIcon(item.badge)),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 17.dp, vertical = 17.dp)
                .size(20.dp)
                .clip(CircleShape)
                .border(BorderStroke(2.dp, colorResource(R.color.purchase_list_course_bg_color)), CircleShape)
        )
    }
}
