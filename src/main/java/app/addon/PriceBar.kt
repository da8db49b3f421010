/*
 * Draws a bottom bar of fixed height with two equal halves: prices on the left and an action
 * button on the right. Every displayed value is read from a MutableState during composition, so
 * changing any of them redraws the bar. The left half always shows the selling price. It adds the
 * struck-through initial price and a percent-off label only for a positive discount. The right
 * half switches on showOutlinedButton between two looks: white with a border and text in the
 * bottom_bar_red_remove color, or filled with nav_tv_selected_color_blue and white text. Either
 * way, it calls onClick when tapped.
 */
package app.addon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.FadedTextColor
import com.caldanix.android.R
import tags.resourceTag as withTestTag
import theme.appFontFamily
import app.util.formatPrice

object PriceBar {
    @JvmStatic
    @Composable
    fun render(
        sellingPrice: MutableState<Long>,
        initialPrice: MutableState<Long>,
        discount: MutableState<Int>,
        showOutlinedButton: MutableState<Boolean>,
        buttonText: MutableState<String>,
        onClick: () -> Unit = NoOpAction.instance,
        gap: Float = 4f,
        modifier: Modifier = Modifier
    ) {
        // The caller's modifier is chained after the built-in width, height and shadow, so it adds
        // to them. gap sets the shadow elevation in dp and is 4 by default. Both halves get weight
        // 1, so they split the row evenly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(65.dp)
                .shadow(gap.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Price column: selling price, then initial price and discount
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f)
                    .weight(1f, fill = true)
                    .background(Color.White, RectangleShape)
                    .padding(start = 14.dp, top = 11.dp, bottom = 9.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The selling price appears in large bold black text, formatted through
                // formatPrice and the placeholder_rupee string.
                Text(
                    text = stringResource(R.string.placeholder_rupee, formatPrice(sellingPrice.value)),
                    modifier = Modifier.withTestTag(R.string.t_selling_price),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 22.5.sp
                )

                // Initial price | discount
                if (discount.value > 0) {
                    // This row is reached only when the discount is above zero; otherwise just the
                    // selling price shows. It holds the initial price in faded strike-through
                    // text, followed by the discount label 5 dp to its right.
                    Row {
                        Text(
                            text = stringResource(R.string.placeholder_rupee, formatPrice(initialPrice.value)),
                            modifier = Modifier.withTestTag(R.string.t_initial_price),
                            color = FadedTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily,
                            textDecoration = TextDecoration.LineThrough,
                            lineHeight = 12.5.sp
                        )
                        // The label is uppercased after formatting, so any letters from the
                        // localized placeholder_percent_off text appear in capitals.
                        Text(
                            text = stringResource(R.string.placeholder_percent_off, discount.value).uppercase(),
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .withTestTag(R.string.t_discount_percent),
                            color = colorResource(R.color.coupon_green),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily,
                            lineHeight = 12.5.sp
                        )
                    }
                }
            }

            // Action button
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .weight(1f, fill = true)
                    .clickable { onClick() }
                    .padding(
                        if (showOutlinedButton.value) PaddingValues(0.dp, 0.dp, 1.dp, 0.dp)
                        else PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
                    )
                    .border(
                        BorderStroke(
                            1.dp,
                            colorResource(
                                if (showOutlinedButton.value) R.color.bottom_bar_red_remove
                                else R.color.nav_tv_selected_color_blue
                            )
                        ),
                        RectangleShape
                    )
                    .withTestTag(
                        when (buttonText.value) {
                            // The test tag is chosen by comparing the displayed label with the
                            // localized remove and proceed_to_pay strings. Any other label gets
                            // the add tag, so the tag follows whatever text the caller sets in
                            // buttonText.
                            stringResource(R.string.remove) -> R.string.btn_remove
                            stringResource(R.string.proceed_to_pay) -> R.string.btn_proceed_to_pay
                            else -> R.string.btn_add
                        }
                    )
                    .background(
                        if (showOutlinedButton.value) Color.White
                        else colorResource(R.color.nav_tv_selected_color_blue),
                        RectangleShape
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the outlined look, the label color matches the border; in the filled look, it
                // is white. Because clickable comes before the padding and border in the column's
                // modifier chain, the whole half responds to taps, including the 1 dp end inset
                // used in the outlined look. The border wraps the background, so it is drawn over
                // the fill.
                Text(
                    text = buttonText.value,
                    modifier = Modifier,
                    color = if (showOutlinedButton.value) colorResource(R.color.bottom_bar_red_remove) else Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.5.sp
                )
            }
        }
    }
}
