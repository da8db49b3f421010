/*
 * Draws one selectable sub-issue row: a rounded, bordered row with a check box image and a label.
 * The border, box fill and text turn blue when checked. The row holds no state of its own. A tap
 * reports the inverted value through the callback, so the caller must store it and pass it back as
 * checked.
 */
package app.solralix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import theme.appFontFamily
import testtag.resourceTestTag

@Composable
fun SubIssueCheckbox(checked: Boolean, subIssueText: String, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The border is applied before the padding, so the 12dp gap sits inside the border. The click
    // modifier comes after the padding, so it covers only the inner content area. With the
    // indication set to null, no ripple is drawn.
    Row(modifier.fillMaxWidth().border(1.dp, colorResource(id = if (checked) R.color.colorBlueBg else R.color.grey_eff0f6), shape = RoundedCornerShape(9.dp)).padding(12.dp).clickable(interactionSource = MutableInteractionSource(), indication = null) {
        // Sends the opposite of the current value, for example true when the row is unchecked.
        onCheckedChange.invoke(!checked)
    }, verticalAlignment = Alignment.CenterVertically) {
        val background = if (checked) colorResource(R.color.colorBlueBg) else Color(0xFFD9DBE9)
        // The white-tinted tick is drawn in every state. Only the 24dp box's fill changes with
        // checked, and the 2dp padding insets the tick from the box edge.
        Image(painterResource(id = R.drawable.ic_check_blue), contentDescription = "check box", Modifier.size(24.dp).background(background, RoundedCornerShape(4.dp)).padding(2.dp).resourceTestTag(R.string.cb_checkbox), colorFilter = ColorFilter.tint(Color.White))
        Text(subIssueText, modifier = Modifier.padding(start = 10.dp).fillMaxWidth().resourceTestTag(R.string.tv_sub_issue), fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily, lineHeight = 20.sp, color = if (checked) colorResource(id = R.color.colorBlueBg) else Color(0xFF262338))
    }
}
