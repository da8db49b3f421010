/*
 * Renders a white header column holding one PlankMessage whose wording depends on whether any
 * add-on is included. With none included, it shows the first add-on message with a fixed price
 * from coursePurchase. Otherwise it sums the course discount and each included add-on's discount,
 * and shows the second message with that total counting up or down. Each template is split around
 * its {amount} token so the amount can take a stronger style.
 */
package app.addon

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.models.response.CoursePurchase
import app.util.formatAmount
import tags.resourceTag as withTestTag
import theme.appFontFamily
import app.util.formatPrice

object AddOnsSection {
    @JvmStatic
    @Composable
    fun render(coursePurchase: CoursePurchase, addOns: SnapshotStateList<AddOns>) {
        // An add-on counts as selected only when its included flag equals 1. Iterating the
        // snapshot list reads it, so this composable recomposes when the list changes.
        val selectedAddOns = addOns.filter { it.included == 1 }

        val spanStyleText = SpanStyle(
            color = colorResource(R.color.plank_dark_green).copy(alpha = 0.8f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

        val spanStyle = SpanStyle(
            color = colorResource(R.color.plank_dark_green),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

        // The last computed savings total, kept across recompositions so the animation has a
        // previous target to start from. It starts at 0, so the first display counts up from zero.
        var savePrice by remember { mutableStateOf(0L) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .padding(horizontal = 16.dp)
                .withTestTag(R.string.c_header_plank),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (selectedAddOns.isEmpty()) {
                PlankMessage(
                    buildAnnotatedString {
                        val offeramount = coursePurchase.addonFirstMessage.toString()
                        // The template is split around the {amount} token, and 8 is that token's
                        // length. For "Save {amount} today", the prefix is "Save " and the suffix
                        // is " today". The template must contain the token.
                        val prefix = offeramount.substring(0 until offeramount.indexOf("{amount}"))
                        val suffix = offeramount.substring(offeramount.indexOf("{amount}") + 8 until offeramount.length)

                        // The base style is left open, so it also covers the suffix
                        pushStyle(spanStyleText)
                        append(prefix)
                        withStyle(spanStyle) {
                            append(stringResource(R.string.placeholder_rupee, formatPrice(coursePurchase.addonFirstKey)))
                        }
                        append(suffix)
                    },
                    false,
                    Modifier.padding(start = 12.dp, top = 8.dp, end = 6.dp, bottom = 8.dp)
                )
            } else {
                // Savings are base minus selling price, plus initial minus selling price for each
                // included add-on. For example, base 1000 and selling 800 with one add-on from 300
                // to 250 give 200 + 50 = 250.
                var value = coursePurchase.basePrice - coursePurchase.sellingPrice
                selectedAddOns.forEach { value += (it.initialPrice - it.sellingPrice) }

                // The target is the total from the previous pass. The write below changes
                // savePrice only when the total differs, which recomposes with the new target and
                // animates over 500 ms. toInt keeps only the low 32 bits of the Long.
                val animatedValue by animateIntAsState(
                    targetValue = savePrice.toInt(),
                    animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
                )
                savePrice = value

                PlankMessage(
                    buildAnnotatedString {
                        val offeramount = coursePurchase.addonSecondMessage.toString()
                        val prefix = offeramount.substring(0 until offeramount.indexOf("{amount}"))
                        val suffix = offeramount.substring(offeramount.indexOf("{amount}") + 8 until offeramount.length)

                        // The base style is left open, so it also covers the suffix
                        pushStyle(spanStyleText)
                        append(prefix)
                        withStyle(spanStyle) {
                            // Shows the intermediate animated value, so the text updates each
                            // frame while the count runs.
                            append(stringResource(R.string.placeholder_rupee, formatAmount(animatedValue)))
                        }
                        append(suffix)
                    },
                    true,
                    Modifier.padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                )
            }
        }
    }
}
