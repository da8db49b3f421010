/*
 * Builds the purchase history screen as a scaffold whose top bar and content share one title state
 * and one help and support handler. The content can replace the title, and the top bar also
 * receives the starting title.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.caldanix.android.R

@Composable
fun PurchaseHistoryScreen(
    activity: PurchaseHistoryActivity,
    navController: NavHostController,
    viewModel: PurchaseActivityViewModel
) {
    // The title starts as the transactions heading; remember keeps later changes across
    // recompositions.
    val initialTitle = stringResource(R.string.my_transactions)
    val titleState = remember {
        mutableStateOf(initialTitle)
    }

    // The same handler goes to the top bar and, as onSupportClick, down to the order summary.
    val helpAndSupportClickAction = HelpAndSupportClickAction(activity)
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            PurchaseTopBar(
                titleState,
                helpAndSupportClickAction,
                initialTitle,
                activity
            )
        }
    ) { contentPadding ->
        PurchaseScaffoldComposable(
            contentPadding = contentPadding,
            titleState = titleState,
            navController = navController,
            viewModel = viewModel,
            scaffoldState = scaffoldState,
            onSupportClick = helpAndSupportClickAction,
            activity = activity
        )
    }
}
