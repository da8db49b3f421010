/*
 * Renders one add-on course as a tappable card in a listing: thumbnail, title, validity, selling
 * price, struck-through original price, an add/remove button and a discount banner. AddOnItem
 * reads every shown value from the AddOns item and uses the CoursePurchase only to fill the
 * analytics events. It keeps no state of its own, so the button's label and colour change only
 * when the caller recomposes it with updated data. Taps on the card go to onSelect; taps on the
 * button go to onRemove and then to an AnalyticsTracker event chosen from the item's included
 * value. PriceText is a Text wrapper that fixes the app font family for the smaller price lines.
 */
package app.addon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.models.response.CoursePurchase

import app.analytics.AnalyticsTracker
import app.util.formatPrice
import tags.resourceTag
import theme.appFontFamily

/**
 * Draws the card for one add-on. Both callbacks default to no-ops, so a caller may pass only the
 * one it needs. The button shows an add label when included is 0 and a remove label for any other
 * value, and it calls onRemove in both cases.
 */
@Composable
fun AddOnItem(
    coursePurchase: CoursePurchase,
    addOn: AddOns,
    onSelect: (AddOns) -> Unit = {},
    onRemove: (AddOns) -> Unit = {},
) {
    // One corner radius is shared by the shadow, the white background and the thumbnail clip, so
    // their rounded edges line up.
    val radius = 6.dp
    // The outer padding comes before the shadow and background, so it works as a margin around the
    // card and leaves room for the shadow. The shadow and background use the same shape, so the
    // shadow follows the white card's corners. A tap anywhere on the card that is not on the
    // action button calls onSelect.
    Box(
        modifier = Modifier
            .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 6.dp)
            .fillMaxWidth(1f)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(radius),
                spotColor = Color.Black.copy(0.8f)
            )
            .background(Color.White, RoundedCornerShape(radius))
            .clickable(onClick = { onSelect.invoke(addOn) }),
    ) {
        // Stacks the main content row above the full-width discount banner, inside 8dp of inner
        // padding.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(8.dp)
                .resourceTag(R.string.c_add_course)
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest child, whether that is the
            // 70dp thumbnail or a two-line title. The text column's fillMaxHeight then has a fixed
            // height to fill, which lets SpaceBetween push the price row to the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(IntrinsicSize.Max)
            ) {
                val ctx = LocalContext.current
                // Coil applies this corner value in pixels to the loaded bitmap. The 6dp clip on
                // the modifier below rounds the image's bounds on screen.
                val thikness = 4f
                // Loads the thumbnail asynchronously at a fixed 110 by 70 dp size and crossfades
                // it in when it arrives.
                AsyncImage(
                    model = ImageRequest.Builder(ctx)
                        .data(addOn.thumbnail)
                        .crossfade(true)
                        .transformations(
                            RoundedCornersTransformation(
                                topLeft = thikness,
                                topRight = thikness,
                                bottomLeft = thikness,
                                bottomRight = thikness,
                            )
                        )
                        .build(),
                    contentDescription = "Thumbnail",
                    modifier = Modifier
                        .size(110.dp, 70.dp)
                        .clip(RoundedCornerShape(radius))
                        .resourceTag(R.string.ai_addon_course_thumbnail),
                )
                // The weight gives this column all the width the thumbnail leaves over.
                // SpaceBetween places the title at the top and the price and button row at the
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(1f)
                        .weight(1f)
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The title is cut to two lines with an ellipsis, which keeps the card's
                    // height bounded.
                    Text(
                        text = addOn.courseTitle,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .resourceTag(R.string.t_addon_course_title),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                        lineHeight = 17.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Puts the validity and price block on the left and the action button on the
                    // right, both centred vertically.
                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // Validity is drawn in black at 34% alpha. For example, a validity of
                            // 12 is shown as "12 months".
                            PriceText(
                                modifier = Modifier.resourceTag(R.string.t_addon_course_duration),
                                text = "${addOn.validity} months",
                                color = Color(0f, 0f, 0f, 0.34f),
                                fontSize = 10.sp
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Both the selling price and the original price are formatted by
                                // formatPrice and then placed into the same rupee string resource.
                                Text(
                                    text = stringResource(
                                        id = R.string.placeholder_rupee,
                                        formatPrice(addOn.sellingPrice)
                                    ),
                                    modifier = Modifier.resourceTag(R.string.t_addon_course_selling_price),
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )
                                // The original price is struck through and shifted 3dp down so
                                // that its smaller 10sp text sits close to the baseline of the
                                // 14sp selling price.
                                PriceText(
                                    modifier = Modifier
                                        .padding(start = 5.dp, top = 3.dp)
                                        .resourceTag(R.string.t_addon_course_initial_price),
                                    textDecoration = TextDecoration.LineThrough,
                                    text = stringResource(
                                        id = R.string.placeholder_rupee,
                                        formatPrice(addOn.initialPrice)
                                    ),
                                    color = Color.Black.copy(0.4f),
                                    fontSize = 10.sp
                                )
                            }
                        }
                        // An included value of 0 selects the blue add colour; any other value
                        // selects the red remove colour. The same colour is used for the text and
                        // for the border.
                        val actionColor = colorResource(
                            id = if (addOn.included == 0) R.color.nav_tv_selected_color_blue else R.color.red_remove
                        )
                        val actionText = stringResource(
                            id = if (addOn.included == 0) R.string.add_sign else R.string.remove
                        )
                        // The border is applied before the padding, so it wraps the text together
                        // with its padding. The tap area covers that same padded box. The wider
                        // 16.5dp side padding for the add label gives it a different width from
                        // the remove label. Because this clickable is nested inside the card's
                        // clickable, it takes the tap, and onSelect does not run.
                        Text(
                            text = actionText,
                            modifier = Modifier
                                .wrapContentSize()
                                .border(
                                    width = 1.dp,
                                    color = actionColor,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .clickable {
                                    // The callback runs before the branch below reads included.
                                    // Any change the caller makes to this same addOn object
                                    // therefore decides which event is sent.
                                    onRemove.invoke(addOn)
                                    // The event reflects the add-on's state after the callback has run.
                                    if (addOn.included == 0) {
                                        // Sent when included reads 0. The coupon flag is "no" when
                                        // the primary course's couponCode is null or empty and
                                        // "yes" otherwise. pdpViewed comes from the add-on's
                                        // itemViewed flag.
                                        AnalyticsTracker.trackMoEngageEvent(
                                            MoEngageEvent.AddOnSelected(
                                                addOnCourseId = addOn.courseId,
                                                addOnCourseTitle = addOn.courseTitle,
                                                addOnCoursePrice = addOn.sellingPrice,
                                                addOnValidity = addOn.validity,
                                                primaryCourseTitle = coursePurchase.courseTitle,
                                                primaryCoursePrice = coursePurchase.sellingPrice,
                                                primaryValidity = coursePurchase.validity,
                                                primaryCouponApplied = if (coursePurchase.couponCode.isNullOrEmpty()) "no" else "yes",
                                                pdpViewed = if (addOn.itemViewed) "yes" else "no",
                                                source = "addon_listing"
                                            )
                                        )
                                    } else {
                                        // Sent for any nonzero included value. Its fields are the
                                        // same as in the selected event, so the two events differ
                                        // only in type.
                                        AnalyticsTracker.trackMoEngageEvent(
                                            MoEngageEvent.AddOnRemoved(
                                                addOnCourseId = addOn.courseId,
                                                addOnCourseTitle = addOn.courseTitle,
                                                addOnCoursePrice = addOn.sellingPrice,
                                                addOnValidity = addOn.validity,
                                                primaryCourseTitle = coursePurchase.courseTitle,
                                                primaryCoursePrice = coursePurchase.sellingPrice,
                                                primaryValidity = coursePurchase.validity,
                                                primaryCouponApplied = if (coursePurchase.couponCode.isNullOrEmpty()) "no" else "yes",
                                                pdpViewed = if (addOn.itemViewed) "yes" else "no",
                                                source = "addon_listing"
                                            )
                                        )
                                    }
                                }
                                .padding(
                                    PaddingValues(
                                        start = if (addOn.included == 0) 16.5.dp else 8.dp,
                                        end = if (addOn.included == 0) 16.5.dp else 8.dp,
                                        top = 3.dp,
                                        bottom = 5.dp
                                    )
                                )
                                .resourceTag(
                                    if (addOn.included == 0) R.string.btn_addon_add else R.string.btn_addon_remove
                                ),
                            color = actionColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 17.5.sp
                        )
                    }
                }
            }
            // A full-width banner showing the add-on's discount. The top padding comes before the
            // background and acts as a gap above the banner. The 5dp padding comes after the
            // background and spaces the text inside the green tint, which is drawn at 20% alpha.
            Text(
                text = stringResource(
                    id = R.string.placeholder_flat_discount_applied,
                    addOn.discount
                ),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 6.dp)
                    .background(
                        colorResource(id = R.color.discount_bg_green).copy(0.2f),
                        RoundedCornerShape(2.dp)
                    )
                    .padding(5.dp)
                    .resourceTag(R.string.t_addon_discount),
                color = colorResource(id = R.color.apply_text_color),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.lato_bold)),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A Text with the app font family fixed. Its defaults are 14sp, medium weight, black and no
 * decoration. AddOnItem overrides these for the muted validity line and the struck-through
 * original price.
 */
@Composable
fun PriceText(
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration = TextDecoration.None,
    text: String,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = appFontFamily,
        textDecoration = textDecoration
    )
}
