/*
 * Renders one downloaded-course card. It first works out four display flags from paymentType,
 * validityDaysLeft, the EMI counts and courseRemovalDays. Those flags then decide whether the
 * thumbnail is grayscale, which badge appears, whether the expiry line has text, which link fills
 * the bottom row, and where a click on the card goes. The flags are plain locals, rebuilt from the
 * model on every recomposition, so the card always follows the latest model values.
 */
package app.downloads.compose

import actions.CourseAction
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.caldanix.android.R
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import tags.resourceTag as resourceTestTag
import theme.appFontFamily

/**
 * itemClick receives whether the expiry countdown is shown. renewClick receives the model together
 * with the action chosen by the flags or by the link that was tapped.
 */
@Composable
fun renderDownloadCourseItem(
    model: MyLibraryCourseModelEntity,
    videoCount: Int,
    itemClick: (Boolean) -> Unit,
    renewClick: (MyLibraryCourseModelEntity, CourseAction.Type) -> Unit
) {
    // Badge image is shown when the course is expired or expiring soon
    var showOverlay: Boolean
    // Course has expired: grayscale thumbnail and expired badge
    var overlayEnabled = false
    // Expiry countdown text is shown
    var showExpiry = false
    // At most one of showRenew and showPayEmi ends up true in every branch below. The bottom row
    // still checks renew first, then pay EMI, then falls back to the video count.
    var showRenew = false
    var showPayEmi = false

    val paymentType = model.paymentType
    // There is no else branch. Any paymentType other than 0, 1 or 2 leaves every flag false, which
    // gives a plain card with no badge and the downloaded count.
    when (paymentType) {
        0 -> {
            overlayEnabled = false
            showExpiry = false
            showRenew = false
            showPayEmi = false
        }

        1 -> {
            // With paymentType 1, a negative validityDaysLeft (for example -1) means expired:
            // grayscale thumbnail, expired badge and a renew link. The expiry line stays empty.
            if (model.validityDaysLeft < 0) {
                overlayEnabled = true
                showRenew = true
                showPayEmi = false
            } else {
                // The boundary is inclusive. Values 0 to 15 show the countdown, the expiring-soon
                // badge and a renew link with a normal thumbnail. A value of 16 gives the plain
                // card.
                if (model.validityDaysLeft <= 15) {
                    showExpiry = true
                    showRenew = true
                } else {
                    showExpiry = false
                    overlayEnabled = false
                    showRenew = false
                    showPayEmi = false
                }
            }
        }

        2 -> {
            if (model.validityDaysLeft < 0) {
                val totalPaid = model.totalPaidEmi
                val totalEmi = model.totalEmi
                if (totalEmi == totalPaid) {
                    // This branch applies only when every EMI is paid. For example, with
                    // courseRemovalDays 30, a validityDaysLeft of -31 satisfies -31 < -30 and
                    // gives the plain card. A value of -30 still shows the expired state with
                    // renew.
                    if (model.validityDaysLeft < -model.courseRemovalDays) {
                        overlayEnabled = false
                        showExpiry = false
                        showRenew = false
                        showPayEmi = false
                    } else {
                        overlayEnabled = true
                        showRenew = true
                        showPayEmi = false
                        showExpiry = false
                    }
                } else {
                    // Unpaid installments on an expired course lead to pay EMI rather than renew.
                    overlayEnabled = true
                    showRenew = false
                    showPayEmi = true
                    showExpiry = false
                }
            } else {
                // An EMI course within 15 days of expiry shows the countdown and the pay EMI link.
                // The thumbnail stays in colour.
                if (model.validityDaysLeft <= 15) {
                    overlayEnabled = false
                    showRenew = false
                    showPayEmi = true
                    showExpiry = true
                } else {
                    overlayEnabled = false
                    showExpiry = false
                    showRenew = false
                    showPayEmi = false
                }
            }
        }
    }

    // The badge appears for both expired and expiring-soon cards. It also enlarges the card's top
    // padding from 8dp to 12dp, so the 20dp-high badge sits across the card's top edge, and widens
    // the title's end padding.
    showOverlay = overlayEnabled || showExpiry

    Box {
        Box(
            modifier = Modifier
                .padding(start = 8.dp, top = if (showOverlay) 12.dp else 8.dp, end = 8.dp)
                .fillMaxWidth()
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(6.dp))
                .background(Color.White, RoundedCornerShape(6.dp))
                .clickable(
                    onClick = {
                        if (overlayEnabled) {
                            // When the card is expired, tapping anywhere on it starts the renew or
                            // pay EMI action instead of opening the course.
                            if (showRenew) {
                                renewClick(model, CourseAction.Type.RENEW)
                            } else if (showPayEmi) {
                                renewClick(model, CourseAction.Type.PAY_EMI)
                            } else {
                                itemClick(showExpiry)
                            }
                        } else {
                            // A course that has not expired opens normally, whether or not the
                            // countdown is showing.
                            itemClick(showExpiry)
                        }
                    }
                )
                .resourceTestTag(R.string.mbsl_download_course_item)
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
            ) {
                // A saturation of 0 strips all colour, giving a grayscale thumbnail, but only for
                // expired cards.
                val colorFilter = if (overlayEnabled) {
                    ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0.0f) })
                } else {
                    null
                }

                val contentContext = LocalContext.current
                val imageUrl = model.thumbnail
                val builder = ImageRequest.Builder(contentContext)
                // A null or empty thumbnail becomes null data. Coil then falls back to the error
                // drawable, which is the same placeholder.
                builder.data(if (!imageUrl.isNullOrEmpty()) imageUrl else null)
                builder.crossfade(true)
                builder.placeholder(R.drawable.course_thumbnail_placeholder)
                builder.error(R.drawable.course_thumbnail_placeholder)
                // These corners are 4 pixels and are applied to the bitmap itself. The 6dp clip
                // below rounds the composable separately.
                val corner = RoundedCornersTransformation(4f, 4f, 4f, 4f)
                builder.transformations(corner)
                AsyncImage(
                    model = builder.build(),
                    contentDescription = "Thumbnail",
                    modifier = Modifier
                        .size(136.dp, 82.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .resourceTestTag(R.string.download_course_image),
                    colorFilter = colorFilter?.asComposeColorFilter()
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The trailing newline makes a one-line title still take up two lines. This
                    // keeps cards the same height. Longer titles are cut with an ellipsis after
                    // the second line.
                    val displayedTitle = "${model.courseTitle}\n"
                    Text(
                        text = displayedTitle,
                        modifier = Modifier
                            .padding(end = if (showOverlay) 36.dp else 10.dp, bottom = 4.dp)
                            .resourceTestTag(R.string.download_course_title),
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        lineHeight = 17.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // The Text is always placed, even when empty, so its slot and 10dp bottom
                    // padding remain in the SpaceBetween column whether or not a countdown is
                    // shown.
                    var expiryText = buildAnnotatedString { append("") }
                    if (showExpiry) {
                        expiryText = buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(R.color.grey_color))) {
                                append(
                                    when (model.validityDaysLeft) {
                                        // showExpiry is only true for 0 to 15 days left. 0 pairs
                                        // "expiring" with "today", and 1 uses the singular
                                        // resources. Any other value, such as 7, uses expires_in
                                        // and placeholder_days with 7.
                                        0 -> stringResource(R.string.expiring)
                                        1 -> stringResource(R.string.expire_in)
                                        else -> stringResource(R.string.expires_in)
                                    }
                                )
                            }
                            append(" ")
                            withStyle(SpanStyle(color = colorResource(R.color.expire_status_red_color))) {
                                append(
                                    when (model.validityDaysLeft) {
                                        0 -> stringResource(R.string.today)
                                        1 -> stringResource(R.string.placeholder_day, model.validityDaysLeft)
                                        else -> stringResource(R.string.placeholder_days, model.validityDaysLeft)
                                    }
                                )
                            }
                        }
                    }
                    Text(
                        text = expiryText,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .resourceTestTag(R.string.download_course_expiry_status),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily
                    )

                    // Dashed divider
                    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 12f), 30f)
                    // The dash pattern is 10px on and 12px off, starting at a phase offset of
                    // 30px.
                    val lineColor = colorResource(R.color.black10)
                    Canvas(
                        modifier = Modifier
                            .padding(end = 10.dp, bottom = 4.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {
                        // The line runs along the canvas's top edge, across its full measured
                        // width.
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 3f,
                            pathEffect = pathEffect
                        )
                    }

                    // This inner clickable takes taps on the link itself. It calls renewClick
                    // directly, even on cards whose outer click would open the course.
                    if (showRenew) {
                        Text(
                            text = stringResource(R.string.renew_now),
                            modifier = Modifier
                                .clickable(onClick = { renewClick(model, CourseAction.Type.RENEW) })
                                .resourceTestTag(R.string.download_course_renew_cta),
                            color = colorResource(R.color.main_bottom_nav_divider),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    } else if (showPayEmi) {
                        Text(
                            text = stringResource(R.string.pay_your_emi),
                            modifier = Modifier
                                .clickable(onClick = { renewClick(model, CourseAction.Type.PAY_EMI) })
                                .resourceTestTag(R.string.download_course_pay_emi_cta),
                            color = colorResource(R.color.coupon_green),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    } else {
                        // With no action to offer, the bottom row shows the downloaded resource
                        // count taken from videoCount.
                        Text(
                            text = stringResource(R.string.placeholder_resources_downloaded, videoCount),
                            modifier = Modifier.resourceTestTag(R.string.download_course_video_count),
                            color = colorResource(R.color.black50),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = appFontFamily
                        )
                    }
                }
            }
        }

        // The expired badge is chosen when overlayEnabled is true. Otherwise the expiring-soon
        // badge is shown, which happens when only showExpiry is true.
        if (showOverlay) {
            val badge = if (overlayEnabled) {
                painterResource(R.drawable.ic_expired)
            } else {
                painterResource(R.drawable.ic_expire_soon)
            }
            val badgeTag = if (overlayEnabled) {
                R.string.download_course_expired_image
            } else {
                R.string.download_course_expiring_soon_image
            }
            // The badge is declared after the card in the outer Box, so it is drawn on top of it,
            // anchored to the top-end corner.
            Image(
                painter = badge,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .width(88.dp)
                    .height(20.dp)
                    .resourceTestTag(badgeTag)
            )
        }
    }
}
