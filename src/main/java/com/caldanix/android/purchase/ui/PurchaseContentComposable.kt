/*
 * Chooses the body of the purchase flow from the navigation state: the transaction list, or the
 * order summary for one transaction. It also sets the shared title to match. The order summary
 * gets its data from the saved state of the previous back stack entry, which is written there just
 * before navigation.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.caldanix.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import app.orderstatus.OrderStatusScreen
import app.orderstatus.PurchaseScreen
import purchasenav.PurchaseUiState
import app.transaction.OrderStatus
import app.transaction.TransactionItem

@Composable
fun PurchaseContentComposable(
    uiState: PurchaseUiState,
    titleState: MutableState<String>,
    viewModel: PurchaseActivityViewModel,
    detailsFlow: MutableStateFlow<Triple<String, TransactionItem, OrderStatus?>?>,
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    onSupportClick: () -> Unit,
    activity: PurchaseHistoryActivity
) {
    when (uiState) {
        is PurchaseUiState.TransactionsState -> {
            titleState.value = stringResource(R.string.my_transactions)

            PurchaseScreen(
                viewModel,
                detailsFlow = detailsFlow
            )
        }

        is PurchaseUiState.DetailsState -> {
            // TransactionDetailsCollector stores both values on the entry that was current when it
            // navigated. After navigation that entry is the previous one, and it holds them under
            // these same keys.
            val currentRouteData =
                navController.previousBackStackEntry?.savedStateHandle?.get<TransactionItem>("TransactionDetails")
            val stateData =
                navController.previousBackStackEntry?.savedStateHandle?.get<OrderStatus>("order_status_data")

            // If either value is missing, for example when the order status was null, this state
            // draws nothing and the title stays unchanged.
            if (currentRouteData != null && stateData != null) {
                titleState.value = stringResource(R.string.order_summary)
                OrderStatusScreen(
                    scaffoldState,
                    currentRouteData,
                    stateData,
                    onSupportClick,
                    InvoiceDownloadAction(activity, currentRouteData)
                )
            }
        }

        else -> {}
    }
}
