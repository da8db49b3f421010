package app.addon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caldanix.android.alsalor.ui.AlsalorViewModel
import com.caldanix.android.models.response.AddOns
import kotlin.jvm.internal.Ref

/**
 * The checkout's head: the course being bought, and while an add-on is in the order
 * ([isDetailVisible]) the discount on the shown prices.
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
    CoursePurchaseCard(viewModel.coursePurchase, Modifier.padding(top = 12.dp))
    val saved = Ref.LongRef().apply { element = initialPrice.value - sellingPrice.value }
    AnimatedVisibility(visible = isDetailVisible.value) {
        DiscountBanner(addOns.filter { it.included == 1 }, saved)
    }
}
