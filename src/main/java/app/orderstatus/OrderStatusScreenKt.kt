/*
 * Draws an order receipt screen in Jetpack Compose from a TransactionItem and an OrderStatus. A
 * rounded card shows a banner (background image, status text, optional message, purchase date,
 * status icon), then the order number, course title and price, an optional coupon discount and the
 * total. The invoice row first asks for the storage permission through an activity-result
 * launcher. The launcher's callback passes invoiceUrl to onCopy on a grant, or shows a snackbar on
 * a refusal. A help footer pinned to the bottom forwards taps to onClick.
 */
package app.orderstatus

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permissions.PermissionUtils.writeStoragePermission
import app.testing.testTagId
import app.testing.testTagRes
import theme.appFontFamily
import app.theme.iconBackground
import app.transaction.OrderStatus
import app.transaction.TransactionItem
import app.ui.components.DashedLine
import app.util.formatAmount
import app.util.formatDecimal
import coil.compose.AsyncImage
import com.caldanix.android.R
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

/**
 * The caller owns all state. scaffoldState is used only to show the permission-denied snackbar,
 * and the two callbacks default to no-ops. The screen itself only reads transactionDetails and
 * orderStatusData and never changes them.
 */
@Composable
fun OrderStatusScreen(
    scaffoldState: ScaffoldState,
    transactionDetails: TransactionItem,
    orderStatusData: OrderStatus,
    onClick: () -> Unit = {},
    onCopy: (String) -> Unit = {}
) {
    // The context is captured during composition because the launcher callback runs outside
    // composition. There it cannot call stringResource, so it resolves the snackbar text through
    // context.getString instead.
    val context = LocalContext.current
    // The scope is tied to this composition, so a snackbar started from the callback is cancelled
    // if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Hands the invoice URL over once the storage permission is granted
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[writeStoragePermission()] == true) {
            // invoiceUrl is read when the result arrives, not when the row was tapped. If it is
            // null at that moment, onCopy is not called and nothing is shown.
            transactionDetails.invoiceUrl?.let { onCopy(it) }
        } else {
            // showSnackbar is a suspend function and the permission callback is not a coroutine,
            // so it has to be launched in the remembered scope.
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(
                    context.getString(R.string.storage_permission_denied)
                )
            }
        }
    }

    // SpaceBetween on a full-size column keeps the receipt group at the top and the help footer at
    // the bottom. Padding comes before background, so the white fill covers only the area inside
    // the 24dp bottom inset.
    Column(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxSize()  // Full screen
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        // Grouping the card and the invoice row in one column makes them a single child, so
        // SpaceBetween cannot push the invoice row away from the card.
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The card clips its content to the 10dp rounded shape, which also rounds the top
            // corners of the banner image.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            ) {
                // Gives the receipt rows a white background under the card's content.
                Column(
                    modifier = Modifier.background(Color.White)
                ) {
                    // Background image + overlay
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(140.dp)
                    ) {
                        // matchParentSize sizes the image to the 140dp box without changing the
                        // box's own size, and Crop fills it edge to edge. The overlay column is
                        // declared later in the Box, so it is drawn on top of the image.
                        AsyncImage(
                            model = orderStatusData.statusImage,
                            contentDescription = "bg image",
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )

                        // Overlay content
                        Column(modifier = Modifier.matchParentSize()) {
                            // Across the width the row holds a 12dp gap, the weighted text column,
                            // a 26dp gap, the 56dp icon and a 28dp gap. weight(1f) gives the text
                            // column whatever width remains after the fixed items.
                            Row(
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(modifier = Modifier.width(12.dp))
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .height(IntrinsicSize.Min)
                                        .weight(1f),
                                    verticalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // Without a message the status text sits at the bottom
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        verticalArrangement = if (orderStatusData.statusMessage.isNullOrEmpty()) {
                                            // With a null or empty message there is nothing to
                                            // fill the space below the status text. Bottom
                                            // alignment then lowers the status text toward the
                                            // date instead of leaving it at the top.
                                            Arrangement.Bottom
                                        } else {
                                            // With a message, the status text and the message
                                            // stack from the top after the 28dp gap.
                                            Arrangement.Top
                                        }
                                    ) {
                                        // The fixed 28dp gap keeps the status text clear of the
                                        // top edge of the banner.
                                        Spacer(modifier = Modifier.height(28.dp))

                                        // Only a case-insensitive "success" is relabelled. For
                                        // example, "SUCCESS" becomes "Successful", "pending"
                                        // passes through unchanged, and a null status yields an
                                        // empty string inside the placeholder text.
                                        val statusText = orderStatusData.status?.let {
                                            if (it.equals("success", ignoreCase = true)) {
                                                "Successful"
                                            } else {
                                                it
                                            }
                                        } ?: ""

                                        // Text "Payment status"
                                        Text(
                                            text = stringResource(R.string.placeholder_payment_status, statusText),
                                            modifier = Modifier.testTagId("t_purchase_status"),
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = appFontFamily,
                                            lineHeight = 20.sp
                                        )

                                        // Text - message
                                        if (!orderStatusData.statusMessage.isNullOrEmpty()) {
                                            // This is shown only when the message is non-empty;
                                            // the else branch covers the null or empty case.
                                            Text(
                                                text = orderStatusData.statusMessage,
                                                modifier = Modifier.testTagId("t_purchase_status_msg"),
                                                color = Color(0xCCFFFFFF),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Medium,
                                                fontFamily = appFontFamily,
                                                lineHeight = 15.sp
                                            )
                                        } else {
                                            // The 36dp spacer stands in for the missing message,
                                            // so the block keeps a similar height whichever branch
                                            // is taken.
                                            Spacer(modifier = Modifier.height(36.dp))
                                        }
                                    }

                                    // Purchase date as "day month year"
                                    val calendar = Calendar.getInstance()
                                    // Calendar.getInstance uses the default time zone, so the day
                                    // shown can differ from the stored date near midnight.
                                    // DAY_OF_MONTH is not zero-padded and the month name is the
                                    // short form in the default locale. For example, day 5 of
                                    // March renders in an English locale as "5 Mar" followed by
                                    // the year.
                                    calendar.time = transactionDetails.purchaseDate
                                    Text(
                                        text = "${calendar.get(Calendar.DAY_OF_MONTH)} ${
                                            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                                        } ${calendar.get(Calendar.YEAR)}",
                                        modifier = Modifier.testTagId("t_purchase_date"),
                                        color = Color(0xCCFFFFFF),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = appFontFamily,
                                        lineHeight = 17.5.sp
                                    )

                                    // The 18dp gap keeps the date above the bottom edge of the
                                    // 140dp banner.
                                    Spacer(modifier = Modifier.height(18.dp))
                                }
                                Spacer(modifier = Modifier.width(26.dp))
                                // The icon is forced to 56 by 56dp and cropped, so any source
                                // aspect ratio fills the square.
                                AsyncImage(
                                    model = orderStatusData.statusIcon,
                                    contentDescription = "Status icon",
                                    modifier = Modifier
                                        .testTagId("t_status_icon")
                                        .width(56.dp)
                                        .height(56.dp),
                                    contentScale = ContentScale.Crop
                                )
                                // A right margin for the icon, matching the 12dp-plus gaps on the
                                // text side.
                                Spacer(modifier = Modifier.width(28.dp))
                            }
                        }
                    }

                    // Order ID Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 26.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Kotlin's String.uppercase() uses the invariant locale, so the label's
                        // casing does not change with the device language.
                        Text(
                            text = stringResource(R.string.order_id_text).uppercase(),
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .testTagId("t_order_id_label"),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 17.5.sp
                        )
                        // The 5dp end padding is the same on every value column in the card, which
                        // lines their right edges up.
                        Text(
                            text = transactionDetails.orderNo,
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .testTagId("t_order_number"),
                            color = colorResource(R.color.black60),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 17.5.sp
                        )
                    }

                    // Separates the order number row from the item and price rows.
                    DashedLine(
                        intervals = floatArrayOf(8f, 8f),
                        color = colorResource(R.color.black10)
                    )

                    // Course title and price
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the title take the width left after the spacer and
                        // price. A long title therefore wraps to at most two lines and then ends
                        // in an ellipsis, instead of pushing the price out of the row.
                        Text(
                            text = transactionDetails.courseTitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .testTagRes(R.string.t_course_title),
                            color = colorResource(R.color.black60),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2
                        )
                        // Keeps at least 31dp between the title and the price, even when the title
                        // fills its share.
                        Spacer(modifier = Modifier.width(31.dp))
                        Text(
                            text = buildAnnotatedString {
                                // The symbol gets its own SemiBold span, which pop() closes before
                                // the amount, so the amount does not inherit that weight.
                                pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily))
                                append("\u20B9 ")
                                pop()
                                pushStyle(SpanStyle(fontWeight = FontWeight.Medium, fontFamily = appFontFamily))
                                // The course price goes through formatAmount, the same formatter
                                // the total uses.
                                append(formatAmount(transactionDetails.coursePrice))
                            },
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .testTagId("t_course_amount"),
                            color = Color.Black,
                            fontSize = 14.sp
                        )
                    }

                    // Coupon discount, only when one was applied
                    if (transactionDetails.couponDiscount > 0f) {
                        // The row is composed only for a discount greater than zero. A zero or
                        // negative value hides it entirely.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 12.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Label for the discount line, in the same grey as the course title.
                            Text(
                                text = stringResource(R.string.coupon_applied),
                                color = colorResource(R.color.black60),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                                lineHeight = 15.sp
                            )
                            Text(
                                text = buildAnnotatedString {
                                    pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily))
                                    append("\u20B9 ")
                                    pop()
                                    pushStyle(SpanStyle(fontWeight = FontWeight.Medium, fontFamily = appFontFamily))
                                    // The discount uses formatDecimal rather than formatAmount, so
                                    // its number format can differ from the price and total above
                                    // and below it.
                                    append(formatDecimal(transactionDetails.couponDiscount))
                                },
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .testTagId("t_coupon_discount"),
                                color = Color.Black,
                                fontSize = 14.sp,
                                lineHeight = 17.5.sp
                            )
                        }
                    }

                    // A 1dp strip painted with the ic_line drawable marks the line above the
                    // total. ContentScale.Inside only scales the drawable down when it is larger
                    // than the strip, never up.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .paint(
                                painterResource(R.drawable.ic_line),
                                contentScale = ContentScale.Inside
                            )
                    )

                    // Total row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, top = 8.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only paymentStatus == 1 shows the total_paid label; any other value,
                        // zero included, shows payable_amount.
                        Text(
                            text = stringResource(
                                if (transactionDetails.paymentStatus == 1) R.string.total_paid else R.string.payable_amount
                            ),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 17.5.sp
                        )
                        // Unlike the price rows, the total is built as one formatted string
                        // resource, so it is a single SemiBold run with no separate symbol span.
                        Text(
                            text = stringResource(
                                R.string.placeholder_rupee,
                                formatAmount(transactionDetails.totalAmount)
                            ),
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .testTagRes(R.string.t_checkout_purchased_amount),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 17.5.sp
                        )
                    }
                }
            }

            // Download invoice row, shown only when an invoice exists
            if (!transactionDetails.invoiceUrl.isNullOrEmpty()) {
                // The row appears only for a non-null, non-empty invoiceUrl. A tap does not
                // download anything directly; it starts the permission request, and the outcome is
                // handled in the launcher callback defined at the top.
                Row(
                    modifier = Modifier
                        .padding(top = 13.dp)
                        .testTagId("t_download_invoice_row")
                        .clickable {
                            // A one-element array is requested, and the callback looks up the same
                            // writeStoragePermission() key in the result map.
                            permissionLauncher.launch(arrayOf(writeStoragePermission()))
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 2dp spacer nudges the icon slightly in from the card's left edge.
                    Spacer(modifier = Modifier.width(2.dp))
                    // The background is applied before size and padding, so the rounded background
                    // covers the full 24dp square. The 5dp padding then shrinks the drawn icon to
                    // 24 − 2×5 = 14dp.
                    Image(
                        painter = painterResource(R.drawable.ic_download),
                        contentDescription = "download icon",
                        modifier = Modifier
                            .background(iconBackground, RoundedCornerShape(8.dp))
                            .size(24.dp)
                            .padding(5.dp)
                    )
                    // This text has no tap handler of its own; the whole row is clickable.
                    Text(
                        text = stringResource(R.string.download_invoice),
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .testTagId("t_download_invoice_text"),
                        color = colorResource(R.color.colorBlueBg),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily
                    )
                }
            }
        }

        // Help footer
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Contact us
                    onClick()
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two texts sit side by side as one line, and the click handler is on the
            // enclosing column, so a tap anywhere across the footer's width calls onClick.
            Row {
                // A trailing space is appended to the resolved string so the two texts do not run
                // together.
                Text(
                    text = "${stringResource(R.string.need_help)} ",
                    modifier = Modifier.testTagId("t_need_help"),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 20.sp
                )
                // The second part takes the blue colour used for the invoice link, which marks it
                // as the tappable-looking part of the footer.
                Text(
                    text = stringResource(R.string.contact_us_other),
                    modifier = Modifier.testTagId("t_contact_us"),
                    color = colorResource(R.color.colorBlueBg),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
