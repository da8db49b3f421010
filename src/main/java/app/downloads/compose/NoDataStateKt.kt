/*
 * Renders an empty-state screen: a fixed illustration, then an optional heading, subtitle and
 * action button, each composed only when its text is non-empty. By default the button triggers a
 * back press on the dispatcher from the composition's back-press owner. When isCustomAction is
 * set, it runs the caller's onAction instead.
 */
package app.downloads.compose

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
 * Every text except headingText defaults to empty, so a call with only a heading shows just the
 * image and heading. dispatcher is null when no back-press owner is provided, and then the default
 * button does nothing.
 */
@Composable
fun NoDataState(
    headingText: String,
    subtitle: String = "",
    actionText: String = "",
    isCustomAction: Boolean = false,
    dispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onAction: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 96.dp).resourceTag(R.string.c_no_data_layout),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.vd_download_expiring),
            contentDescription = "",
            modifier = Modifier.resourceTag(R.string.iv_no_data)
        )
        // An empty heading is skipped rather than drawn as a blank line, so its padding disappears
        // too.
        if (headingText.isNotEmpty()) {
            Text(
                text = headingText,
                modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp).resourceTag(R.string.tv_no_data_title),
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
        // The subtitle's 4dp top padding sits it closer to the heading than the heading's 8dp puts
        // it to the image.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp).resourceTag(R.string.tv_no_data_subtitle),
                color = colorResource(id = R.color.transparent_black_40),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
        // Without actionText no button is composed, so onAction and dispatcher go unused.
        if (actionText.isNotEmpty()) {
            Button(
                onClick = {
                    if (isCustomAction) {
                        // If isCustomAction is true but onAction is null, the click does nothing;
                        // it does not fall back to a back press.
                        onAction?.invoke()
                    } else {
                        // Example: NoDataState("Nothing here", actionText = "Back") calls
                        // onBackPressed on the ambient dispatcher, acting like a system back
                        // press.
                        dispatcher?.onBackPressed()
                    }
                },
                modifier = Modifier.padding(top = 16.dp).height(44.dp).resourceTag(R.string.btn_no_data_action),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorBlueBg))
            ) {
                Text(
                    text = actionText,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp).resourceTag(R.string.tv_no_data_action),
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily
                )
            }
        }
    }
}
