/*
 * Builds a white, full-size, vertically centered placeholder column whose four parts each appear
 * only when their argument is supplied: an image when iconRes is nonzero, a bold title, a smaller
 * description and an outlined button. Each part's spacer sits inside that part's conditional
 * block, so gaps appear only next to content that is actually shown. Every shown element carries
 * its own resource tag.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import tags.resourceTag
import theme.appFontFamily

/**
 * Renders a full-screen empty placeholder with an optional illustration,
 * title, description and call-to-action button.
 */
@Composable
fun EmptyState(iconRes: Int = 0, title: String? = null, description: String? = null,
               buttonText: String? = null, modifier: Modifier = Modifier.padding(bottom = 96.dp),
               onButtonClick: () -> Unit = {}) {

    // The background comes before the caller's modifier, so the default 96.dp bottom padding stays
    // white. fillMaxSize comes after the padding, so the column fills the remaining area, and the
    // centered content ends up 48.dp above the screen's middle.
    Column(modifier = Modifier.background(Color.White).then(modifier).fillMaxSize()
        .resourceTag(R.string.c_placeholder),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // An iconRes of 0 means no image, so neither the image nor its 28.dp spacer is laid out.
        if (iconRes != 0) {
            Image(painter = painterResource(iconRes), contentDescription = "",
                modifier = Modifier.resourceTag(R.string.t_no_data_image))
            Spacer(modifier = Modifier.height(28.dp))
        }
        // Inside let, the parameter title is smart-cast to non-null, so it is passed directly
        // instead of through it.
        title?.let {
            Text(
                text = title,
                color = colorResource(R.color.content_black),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                modifier = Modifier.resourceTag(R.string.t_no_data_text)
            )
            // This 4.dp gap follows the title even without a description, so a title followed only
            // by a button is separated from it by 24.dp (4 plus 20).
            Spacer(modifier = Modifier.height(4.dp))
        }
        description?.let {
            Text(
                text = description,
                color = colorResource(R.color.content_black),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                modifier = Modifier.resourceTag(R.string.t_no_data_description)
            )
        }
        // The 20.dp spacer lives in this block, so no trailing gap is added when there is no
        // button.
        buttonText?.let {
            Spacer(modifier = Modifier.height(20.dp))
            // The border, background and content colors are all colorBlueBg, so the button looks
            // filled; the label stays readable only because it sets its own white color.
            OutlinedButton(onClick = { onButtonClick() },
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, colorResource(R.color.colorBlueBg)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(R.color.colorBlueBg),
                    contentColor = colorResource(R.color.colorBlueBg)
                )
            ) {
                // The 48.dp horizontal padding makes the button wider than its text, and the 32.sp
                // line height sets its height.
                Text(
                    buttonText, color = colorResource(id = R.color.white),
                    modifier = Modifier.padding(horizontal = 48.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 32.sp
                )
            }
        }
    }
}
