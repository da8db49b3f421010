/*
 * Shows a modal success dialog after a PDF download, with a close icon, a check image, a fixed
 * message and a full-width button. Each visible element gets its modifier wrapped with a string
 * resource through ContentListLabel.labeled. Visibility is controlled entirely by the caller
 * through show. Every way of closing the dialog only calls onDismiss.
 */
package app.downloads.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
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
import androidx.compose.ui.window.Dialog
import app.semantics.ContentListLabel
import theme.appFontFamily
import androidx.compose.ui.text.font.FontFamily
import com.caldanix.android.R

@Composable
fun DownloadSuccessDialog(show: Boolean, onDismiss: () -> Unit = {}) {
    // Nothing is composed while show is false. Back presses, outside taps, the close icon and the
    // button only invoke onDismiss, so the caller must set show to false there or the dialog stays
    // open.
    if (show) Dialog({ onDismiss() }){
        // The column pads 32dp at the start and 16dp at the end, which moves its centre 8dp to the
        // right. Each child below adds end = 16.dp, which moves it 8dp back to the left, so the
        // children end up centred in the white card.
        Column(
            ContentListLabel.labeled(
                R.string.dialog_success_info,
                Modifier
                    .fillMaxWidth(1f)
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .padding(start = 32.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Modifier order matters here. size(26.dp) fixes the outer box, so the click area is
            // the full 26dp square, while the later padding(4.dp) shrinks only the drawn icon to
            // 18dp. align(Alignment.End) overrides the column's centring for this one child.
            Image(
                painterResource(R.drawable.ic_close_search), "",
                ContentListLabel.labeled(
                    R.string.iv_close,
                    Modifier.size(26.dp)
                        .clickable{ onDismiss() }
                        .padding(4.dp)
                        .align(Alignment.End)))

            Image(
                painterResource(id = R.drawable.vd_completed_icon), "",
                ContentListLabel.labeled(
                    R.string.i_success,
                    Modifier
                        .padding(top = 10.dp, end = 16.dp)
                        .size(60.dp)))

            // Black at 0.7 alpha gives a muted grey on the white card.
            Text(
                "Your pdf is downloaded and saved in My Downloads",
                ContentListLabel.labeled(
                    R.string.t_message,
                    Modifier.padding(top = 20.dp, end = 16.dp)),
                Color.Black.copy(alpha = 0.7f),
                14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center)
            // The button only calls onDismiss, so it closes the dialog the same way the close icon
            // does. Its label comes from DialogDefaults.okayButtonLambda. Because fillMaxWidth
            // comes after the padding, the button spans the column width minus 16dp.
            Button(onClick = onDismiss, ContentListLabel.labeled(
                R.string.btn_neutral,
                Modifier
                .padding(top = 24.dp, end = 16.dp).fillMaxWidth(1f)),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.feed_read_more_color)),
                contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
                content = DialogDefaults.okayButtonLambda)        }
    }

}
