/*
 * Draws a bordered date badge for one order. It shows the day of the month in large text, then a
 * divider, then the short month name and two-digit year beneath. A Calendar splits the date into
 * these fields. The order status's colour tints the border, the divider and both texts. The column
 * takes the width of its widest child, so the divider spans the whole badge.
 */
package app.orderstatus

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.transaction.OrderStatus
import theme.appFontFamily
import tags.resourceTag as testTagResource
import java.util.Calendar
import java.util.Date
import java.util.Locale
import k3.b0_2
import com.caldanix.android.R

@Composable
fun DateHeader(date: Date, orderStatus: OrderStatus, modifier: Modifier = Modifier.Companion) {
    val cl = Color(orderStatus.statusColor)
    // Fields are read in the default time zone and locale, so the same instant can show a
    // different day or month name on devices set differently.
    val dt: Calendar = Calendar.getInstance()
    dt.setTime(date)
    val day: Int = dt.get(Calendar.DATE)
    val style = LocalTextStyle.current
    val date1Span = style.merge(
        SpanStyle(
            cl,
            18.sp,
            b0_2.x,
            fontFamily = appFontFamily
        )
    )

    val month = dt.getDisplayName(
        Calendar.MONTH,
        Calendar.SHORT,
        Locale.getDefault()
    )
    val year: Int = dt.get(Calendar.YEAR)
    val yearText = year.toString()
    val size = yearText.length
    // Keeps the last two characters. For example, 2024 gives "24", so 5 March 2024 renders as "5"
    // over "Mar-24" in an English locale.
    val smallYear = yearText.substring(size - 2)

    // Short month name followed by the last two digits of the year
    val finalText = "$month-$smallYear"
    val date2Span =
        style.merge(SpanStyle(cl, 12.sp, b0_2.v, fontFamily = appFontFamily))

    // IntrinsicSize.Max makes the column as wide as its widest text, and the full-width divider
    // stretches to that width.
    Column(
        modifier.testTagResource(R.string.t_checkout_calendar_view)
            .width(IntrinsicSize.Max)
            .border(1.dp, cl, RoundedCornerShape(4.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Text(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 7.dp,
                end = 16.dp,
                bottom = 8.dp
            ).testTagResource(R.string.t_checkout_calendar_date),
            text = day.toString(),
            style = date1Span,
            lineHeight = 22.5.sp
        )
        Divider(
            modifier = Modifier.fillMaxWidth(1f),
            color = cl
        )
        Text(
            modifier = Modifier.padding(start = 7.dp, top = 1.dp, end = 8.dp)
                .testTagResource(R.string.t_checkout_calendar_month),
            text = finalText,
            lineHeight = 15.sp,
            style = date2Span
        )
    }
}
