/*
 * Lays out the body of a download-expiry notice: a centred illustration and a message formatted
 * with a day count. A close icon sits over the top end corner and calls onClose. It holds no
 * state, so the caller decides when the notice is shown and what closing it does.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import theme.appFontFamily

/**
 * onClose defaults to an empty lambda, so without it the close icon still renders and takes clicks
 * but does nothing.
 */
@Composable
fun showExpiredMessage(
    days: Int,
    onClose: () -> Unit = {}
) {
    // The Box lets the close icon overlap the column. The icon's chain adds 20dp of outer padding,
    // fixes a 24dp clickable square, then insets the drawing by 5dp on each side. The touch target
    // is therefore 24dp while the icon is drawn in 14dp.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image's own 10dp top padding adds to the column's 40dp vertical padding, so the
            // image starts 50dp below the top of the box.
            Image(
                painter = painterResource(R.drawable.vd_download_expiring),
                modifier = Modifier.padding(top = 10.dp),
                contentDescription = stringResource(R.string.no_internet_description)
            )
            // days is the format argument of placeholder_download_expire_message; for example,
            // days = 3 fills the string's placeholder with 3.
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(R.string.placeholder_download_expire_message, days),
                fontSize = 14.sp,
                color = colorResource(R.color.grey_40),
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            )
        }
        // Close button pinned to the top end corner of the dialog
        Image(
            modifier = Modifier
                .padding(20.dp)
                .size(24.dp)
                .clickable { onClose() }
                .padding(5.dp)
                .align(Alignment.TopEnd),
            painter = painterResource(R.drawable.ic_close_black),
            contentDescription = stringResource(R.string.close)
        )
    }
}
