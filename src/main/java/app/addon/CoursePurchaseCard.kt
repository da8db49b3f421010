/*
 * Renders a white rounded card for one course purchase. An asynchronously loaded thumbnail sits on
 * the left, and a column on the right shows the course title above its validity in months. Text
 * and image carry resource tags so they can be identified.
 */
package app.addon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.caldanix.android.R
import com.caldanix.android.models.response.CoursePurchase
import tags.resourceTag
import theme.appFontFamily

@Composable
fun CoursePurchaseCard(
    coursePurchase: CoursePurchase,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied after the width and height sizing but before the shadow and
    // background. Padding passed in therefore shrinks the visible card and its shadow rather than
    // adding space outside them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(6.dp))
            .background(Color.White, RoundedCornerShape(6.dp))
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child's intrinsic height. This gives the
        // right column a bounded height, so its fillMaxHeight matches the thumbnail or the text,
        // whichever is taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(start = 8.dp, top = 8.dp, end = 8.5.dp, bottom = 8.dp)
        ) {
            // Corners are rounded twice: Coil's transformation rounds the bitmap by 4 px, and the
            // clip rounds the drawn area by 4.dp. The shadow comes before the clip, so it is not
            // cut off.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coursePurchase.thumbnail)
                    .transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 98.dp, height = 54.dp)
                    .shadow(
                        elevation = 2.94.dp,
                        shape = RoundedCornerShape(4.dp),
                        spotColor = colorResource(R.color.black25)
                    )
                    .resourceTag(R.string.ai_checkout_course_thumbnail)
                    .clip(RoundedCornerShape(4.dp))
            )

            Spacer(modifier = Modifier.width(12.5.dp))

            // SpaceBetween with fillMaxHeight pins the title to the top and the duration to the
            // bottom. For example, with the fixed 54.dp thumbnail and a one-line title, the gap
            // between them grows until the column is 54.dp tall.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Titles longer than two lines are cut off with an ellipsis.
                Text(
                    text = coursePurchase.courseTitle,
                    modifier = Modifier.resourceTag(R.string.t_checkout_course_title),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 17.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )
                // The validity number is shown with a fixed suffix, so a validity of 12 is
                // displayed as "12 months".
                Text(
                    text = "${coursePurchase.validity} months",
                    modifier = Modifier.resourceTag(R.string.t_checkout_course_duration),
                    color = colorResource(R.color.black34),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 12.5.sp,
                )
            }
        }
    }
}
