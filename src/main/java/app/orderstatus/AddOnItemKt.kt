/*
 * Draws one add-on line of the checkout summary. On the left are the add-on title, cut short if
 * long, a thin divider and a remove link; on the right is the add-on's initial price. Tapping
 * remove passes the add-on back through onRemove and then reports an add-on-removed analytics
 * event built from both the add-on and the main course purchase. The caller does the actual
 * removal, and this composable keeps no state of its own.
 */
package app.orderstatus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import theme.appFontFamily
import tags.resourceTag
import app.util.formatPrice
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.models.response.CoursePurchase
import app.bridge.e0_2
import k3.b0_2

@Composable
fun AddOnItem(
    coursePurchase: CoursePurchase,
    addOns: AddOns,
    modifier: Modifier = Modifier,
    onRemove: (AddOns) -> Unit = {}
) {
    // The caller's modifier is chained after fillMaxWidth, so it can add padding or tighter size
    // limits while the row still starts from full width; SpaceBetween pushes the price group to
    // the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .then(modifier)
            .resourceTag(R.string.r_checkout_summary_addon),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title is capped at 40% of the screen width so a long name cannot crowd out the
            // remove link and price. For example, on a 360dp screen the cap is 144dp, and longer
            // titles are cut to one line with an ellipsis.
            Text(
                text = addOns.courseTitle,
                modifier = Modifier
                    .widthIn(0.dp, (LocalConfiguration.current.screenWidthDp * 0.4).dp)
                    .resourceTag(R.string.t_checkout_summary_course_title),
                color = colorResource(R.color.payment_grey),
                fontSize = 14.sp,
                fontWeight = b0_2.t,
                fontFamily = appFontFamily,
                lineHeight = 17.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Divider(
                modifier = Modifier
                    .height(16.dp)
                    .width(4.dp)
                    .padding(start = 3.dp),
                color = e0_2.b(e0_2.b, 0.3f)
            )

            // clickable comes before padding in the chain, so the 6dp start padding is part of the
            // tap area.
            Text(
                text = stringResource(R.string.remove),
                modifier = Modifier
                    .clickable {
                        // onRemove runs before the event is tracked, so if it throws, no event is
                        // sent. With the default no-op callback the event is still tracked even
                        // though nothing is removed.
                        onRemove(addOns)
                        // Coupon use is reported as "yes" only when the purchase's coupon code is
                        // neither null nor empty. The event carries the add-on's selling price,
                        // while the row displays its initial price.
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.AddOnRemoved(
                                addOns.courseId,
                                addOns.courseTitle,
                                addOns.sellingPrice,
                                addOns.validity,
                                coursePurchase.courseTitle,
                                coursePurchase.sellingPrice,
                                coursePurchase.validity,
                                if (coursePurchase.couponCode.isNullOrEmpty()) {
                                    "no"
                                } else {
                                    "yes"
                                },
                                if (addOns.itemViewed) "yes" else "no",
                                "summary"
                            )
                        )
                    }
                    .padding(start = 6.dp)
                    .resourceTag(R.string.t_checkout_summary_course_remove),
                color = e0_2.e,
                fontSize = 12.sp,
                fontWeight = b0_2.t,
                fontFamily = appFontFamily,
                lineHeight = 12.5.sp
            )
        }

        // The price text fills the rupee placeholder string with formatPrice of initialPrice and
        // keeps 12dp clear at the end.
        Text(
            text = stringResource(R.string.placeholder_rupee, formatPrice(addOns.initialPrice)),
            modifier = Modifier
                .padding(end = 12.dp)
                .resourceTag(R.string.t_checkout_summary_addon_price),
            color = colorResource(R.color.light_black),
            fontSize = 14.sp,
            fontWeight = b0_2.x,
            fontFamily = appFontFamily,
            lineHeight = 17.5.sp
        )
    }
}
