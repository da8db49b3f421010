/*
 * Shows the transaction items for one order status in a lazy column, with a dashed separator after
 * each row. It asks the caller for more data as the user nears the end. A null list draws nothing,
 * while an empty list shows the empty-history state instead.
 */
package app.orderstatus

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.transaction.OrderStatus
import app.transaction.TransactionItem
import app.ui.components.DashedLine
import app.ui.components.EmptyState
import com.caldanix.android.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Render(
    transactionData: List<TransactionItem>?,
    orderStatus: OrderStatus, loadMore: () -> Unit = {},
    clickItem: (TransactionItem, orderStatus: OrderStatus) -> Unit = { _, _ -> }
) {
    if (transactionData == null) return
    if (transactionData.isEmpty())
        return EmptyState(
            R.drawable.ic_no_data,
            stringResource(R.string.empty_transaction_history_message),
            stringResource(R.string.empty_transaction_history_description)
        )
    val lazyListState = rememberLazyListState()
    val items = transactionData
    LazyColumn(
        modifier = Modifier.fillMaxSize(1f),
        state = lazyListState,
    ) {
        itemsIndexed(
            items,
            key = ItemKeyFunction
        ) { index, item ->
            // Ask for the next page once the fifth-to-last item is composed
            if (index == items.size - 5) {
                // With 20 items this fires at index 15. With fewer than five items the target
                // index is negative, so it never fires.
                loadMore()
            }
            PurchaseItem(
                item,
                orderStatus = orderStatus,
                clickItem = clickItem,
                Modifier.animateItemPlacement()
            )
            DashedLine(floatArrayOf(8f, 8f), color = colorResource(R.color.black10))
        }
    }
}
