package app.addon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caldanix.android.alsalor.ui.AlsalorViewModel
import com.caldanix.android.models.response.AddOns
import kotlin.jvm.internal.Ref

/**
 * The checkout's head: the course being bought, and while an add-on is in the order
 * ([isDetailVisible]) the discount on the order. Each time the add-ons in the order change or an
 * add-on's sheet closes ([isBottomSheetVisible]), the price bar's [initialPrice], [sellingPrice] and
 * [discount] are set to the order's: the course's plus each included add-on's (the amount the server
 * orders).
 */
@Composable
fun CheckoutContent(
    viewModel: AlsalorViewModel,
    addOns: SnapshotStateList<AddOns>,
    initialPrice: MutableState<Long>,
    sellingPrice: MutableState<Long>,
    discount: MutableState<Int>,
    isBottomSheetVisible: MutableState<Boolean>,
    isDetailVisible: MutableState<Boolean>
) {
    val purchase = viewModel.coursePurchase
    val included = addOns.filter { it.included == 1 }
    val initialTotal = purchase.initialPrice + included.sumOf { it.initialPrice }
    val sellingTotal = purchase.sellingPrice + included.sumOf { it.sellingPrice }
    LaunchedEffect(included, isBottomSheetVisible.value) {
        // While an add-on's sheet is open the bar shows that add-on's price.
        if (isBottomSheetVisible.value) return@LaunchedEffect
        val base = purchase.basePrice + included.sumOf { it.initialPrice }
        initialPrice.value = initialTotal
        sellingPrice.value = sellingTotal
        discount.value = Math.round((base - sellingTotal) * 100f / base)
    }
    CoursePurchaseCard(purchase, Modifier.padding(top = 12.dp))
    val saved = Ref.LongRef().apply { element = initialTotal - sellingTotal }
    AnimatedVisibility(visible = isDetailVisible.value) {
        DiscountBanner(addOns.filter { it.included == 1 }, saved)
    }
}
