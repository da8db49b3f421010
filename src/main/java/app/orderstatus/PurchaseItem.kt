/*
 * Renders one tappable purchase row: a date badge on the left, with the course title at the top
 * and the formatted amount at the bottom to its right. Tapping anywhere in the row passes the
 * purchase and its order status back through clickItem. The row's intrinsic height lets the
 * right-hand column stretch to the badge's height. That puts the two texts at its top and bottom
 * edges.
 */
package app.orderstatus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.transaction.OrderStatus
import app.transaction.TransactionItem
import app.config.ProtocolUtil
import theme.appFontFamily
import theme.rippleColor
import tags.resourceTag as testTagResource
import app.bridge.e0_2
import k3.b0_2
import com.caldanix.android.R

@Composable
fun PurchaseItem(
    purchase: TransactionItem,
    orderStatus: OrderStatus,
    clickItem: (TransactionItem, orderStatus: OrderStatus) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier.Companion
) {
    // IntrinsicSize.Max gives the row a bounded height equal to its tallest child. Without it,
    // fillMaxHeight on the column would have no bounded height to fill.
    Row(
        modifier.height(IntrinsicSize.Max)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = rippleColor)
            ) {
                clickItem(purchase, orderStatus)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DateHeader(
            purchase.parseCreatedAtShortYear(),
            orderStatus = orderStatus
        )
        Spacer(Modifier.width(12.dp).height(IntrinsicSize.Min))
        // SpaceBetween puts the title and the amount at opposite ends of the column's height.
        Column(
            modifier = Modifier.fillMaxHeight(1f).fillMaxWidth(1f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            val courseTitleText = LocalTextStyle.current.merge(
                SpanStyle(
                    colorResource(R.color.black60),
                    14.sp,
                    b0_2.v,
                    fontFamily = appFontFamily
                )
            )
            // Long titles wrap to at most two lines and end with an ellipsis.
            Text(
                text = purchase.courseTitle, Modifier.testTagResource(
                    R.string.t_course_title
                ), lineHeight = 15.sp, style = courseTitleText,
                maxLines = 2, overflow = TextOverflow.Ellipsis, softWrap = true
            )
            val amountPrice = LocalTextStyle.current.merge(
                SpanStyle(
                    e0_2.b,
                    14.sp,
                    b0_2.w,
                    fontFamily = appFontFamily
                )
            )
            // ProtocolUtil.formatAmount formats the amount, which is then inserted into the
            // placeholder_rupee string resource.
            Text(
                text = stringResource(
                    R.string.placeholder_rupee,
                    ProtocolUtil.formatAmount(purchase.amount)
                ),
                style = amountPrice,
                lineHeight = 17.5.sp,
                modifier = Modifier.testTagResource(R.string.t_checkout_purchased_amount)
            )
        }
    }
}
