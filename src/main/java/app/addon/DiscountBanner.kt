/*
 * Draws a single discount row for a checkout view: a green "discount" label on the left and, on
 * the right, a short green dash followed by the formatted amount in a rupee placeholder string.
 * The amount is read from a LongRef's element while this composes. Because a LongRef is not
 * Compose state, a later change to it only shows after something else triggers recomposition. The
 * list of add-ons only adjusts the row's top padding. The function is an extension on
 * AnimatedVisibilityScope, so it can be called only inside an AnimatedVisibility content block.
 */
package app.addon

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import app.util.formatPrice
import kotlin.jvm.internal.Ref
import tags.resourceTag
import theme.appFontFamily

@Composable
fun AnimatedVisibilityScope.DiscountBanner(
    addOns: List<AddOns>,
    finalPrice: Ref.LongRef
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(top = if (addOns.isNotEmpty()) 13.73.dp else 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.discount),
            modifier = Modifier.resourceTag(R.string.t_checkout_discount_label),
            color = colorResource(R.color.discount_green),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            lineHeight = 17.5.sp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 7 dp wide, 1 dp thick line sits 5 dp before the amount and is centred vertically
            // with it.
            Divider(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .width(7.dp),
                color = colorResource(R.color.discount_green),
                thickness = 1.dp
            )
            Text(
                text = stringResource(
                    R.string.placeholder_rupee,
                    formatPrice(finalPrice.element)
                ),
                modifier = Modifier.resourceTag(R.string.t_checkout_discount),
                color = colorResource(R.color.discount_green),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 17.5.sp
            )
        }
    }
}
