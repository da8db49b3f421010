/*
 * Watches the selected-transaction flow and turns each non-null selection into a title change and
 * a navigation to the details destination. start() launches the work in the given scope. The inner
 * launcher derives a state flow from detailsFlow and hands each value to a navigator, which clears
 * detailsFlow after navigating.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ie0.l_2
import ie0.m_2
import je0.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.transaction.OrderStatus
import app.transaction.TransactionItem

class TransactionDetailsCollector(
    private val scope: CoroutineScope,
    private val detailsFlow: MutableStateFlow<Triple<String, TransactionItem, OrderStatus?>?>,
    private val titleState: MutableState<String>,
    private val navController: NavHostController
) {
    private val transactionsNavController = navController

    fun start() {
        scope.launch {
            DetailsFlowLauncher().launch()
        }
    }

    private inner class DetailsFlowLauncher {
        suspend fun launch() {
            val detailsDataFlow = m_2(null, l_2(), detailsFlow)

            val stringPurchaseDetailsFlow = n_2(detailsDataFlow)
            // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
            // collector leaves. The value is null until the first one arrives.
            val stateInFlow = stringPurchaseDetailsFlow.stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = null
            )

            val detailsCollector =
                DetailsNavigator(titleState, transactionsNavController, detailsFlow)

            // collectLatest cancels the handling of a value if a newer one arrives before it
            // finishes.
            stateInFlow.collectLatest { detailsCollector.onValue(it) }
        }

        private inner class DetailsNavigator(
            private val titleState: MutableState<String>,
            private val navController: NavHostController,
            private val detailsFlow: MutableStateFlow<Triple<String, TransactionItem, OrderStatus?>?>
        ) {
            suspend fun onValue(value: Triple<String, TransactionItem, OrderStatus?>?) {
                if (value != null) {
                    titleState.value = value.first
                    // Hand the selected transaction to the details destination
                    navController.currentBackStackEntry?.savedStateHandle
                        ?.set("TransactionDetails", value.second)
                    navController.currentBackStackEntry?.savedStateHandle
                        ?.set("order_status_data", value.third)
                    // After this call, the entry holding both values becomes the previous entry,
                    // which is where PurchaseContentComposable reads them.
                    navController.navigate("TransactionDetails")

                    // A StateFlow skips values equal to its current one, so clearing it lets a
                    // later selection of the same triple count as a change. onValue ignores the
                    // null this produces.
                    detailsFlow.value = null
                }
            }
        }
    }
}
