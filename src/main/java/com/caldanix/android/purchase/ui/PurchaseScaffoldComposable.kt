/*
 * Hosts the purchase navigation graph inside the scaffold padding and wires up the flow that
 * carries a selected transaction. The list screen receives detailsFlow. A
 * TransactionDetailsCollector, started once, watches that flow to set the title and navigate to
 * the details destination.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.MutableStateFlow
import purchasenav.PurchaseNavHost
import purchasenav.PurchaseUiState
import app.transaction.OrderStatus
import app.transaction.TransactionItem

@Composable
fun PurchaseScaffoldComposable(
    contentPadding: PaddingValues,
    titleState: MutableState<String>,
    navController: NavHostController,
    viewModel: PurchaseActivityViewModel,
    scaffoldState: ScaffoldState,
    onSupportClick: () -> Unit,
    activity: PurchaseHistoryActivity
) {
    // Remembered so the same flow instance survives recomposition. A new instance would also
    // restart the LaunchedEffect that is keyed on it.
    val detailsFlow = remember {
        MutableStateFlow<Triple<String, TransactionItem, OrderStatus?>?>(null)
    }

    val coroutineScope = rememberCoroutineScope()

    // start() only launches into coroutineScope and then returns. The collection therefore runs in
    // the composition's scope and is cancelled when this composable leaves the composition.
    LaunchedEffect(detailsFlow) {
        val collector = TransactionDetailsCollector(coroutineScope, detailsFlow, titleState, navController)
        collector.start()
    }

    Box(
        modifier = Modifier.padding(contentPadding)
    ) {
        PurchaseNavHost(navController, PurchaseUiState.startDestination) { uiState ->
            PurchaseContentComposable(
                uiState = uiState,
                titleState = titleState,
                viewModel = viewModel,
                detailsFlow = detailsFlow,
                navController = navController,
                scaffoldState = scaffoldState,
                onSupportClick = onSupportClick,
                activity = activity
            )
        }
    }
}
