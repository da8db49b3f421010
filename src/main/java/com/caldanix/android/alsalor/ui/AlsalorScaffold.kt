/*
 * Lays out the checkout screen: an app bar and add-on list on top, the alsalor content below, and
 * the open and close logic for the add-on bottom sheet. The sheet opens through
 * showAlsalorContent's onBack callback, which first copies the selected add-on's prices and
 * included flag into the shared price states. Closing it with system back reverses this, restoring
 * the base course purchase values and clearing the selection. Every state passed in is shared with
 * callers, so these writes change what other composables display.
 */
package com.caldanix.android.alsalor.ui

import app.addon.AddOnsSection
import app.addon.showAlsalorContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import app.orderstatus.TopAppBar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlsalorScaffold(
    title: MutableState<String>,
    viewModel: AlsalorViewModel,
    addOnStore: SnapshotStateList<AddOns>,
    activity: AlsalorActivity,
    initialPriceState: MutableState<Long>,
    originalPriceState: MutableState<Long>,
    discountState: MutableState<Int>,
    selectedAddOn: MutableState<AddOns?>,
    isIncludedState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    addOnStoreSheet: ModalBottomSheetState,
    scope: CoroutineScope,
    isAddOnIncluding: MutableState<Boolean>,
    proceedText: MutableState<String>
) {
    // The top bar stacks the app bar above the add-ons section. The body holds the alsalor
    // content and the sheet's back handling.
    Scaffold(
            topBar = {
                Column(modifier = Modifier.fillMaxWidth(1f)) {
                    TopAppBar(
                        title.value,
                        Color.Black,
                        0.dp,
                        R.drawable.ic_action_back_arrow,
                        onBackClick = {
                            // Delegate to the activity's back handling
                            activity.onBackPressedDispatcher.onBackPressed()
                        }
                    )

                    // Renders from viewModel.coursePurchase and the same addOnStore list that is
                    // handed to the body below.
                    AddOnsSection.render(viewModel.coursePurchase, addOnStore)
                }
            },
        ) {
            showAlsalorContent(
                viewModel,
                addOnStore,
                initialPriceState,
                originalPriceState,
                discountState,
                selectedAddOn,
                isIncludedState,
                isLoadingState,
                onBack = {
                    if(!addOnStoreSheet.isVisible) {
                        // Runs only while the sheet is hidden, so repeated taps do not rewrite the
                        // states of the add-on already on show.
                        isIncludedState.value=true
                        // Show the selected add-on's prices in the info card
                        selectedAddOn.value?.let {
                            initialPriceState.value = it.initialPrice
                            originalPriceState.value = it.sellingPrice
                            discountState.value = it.discount
                            val isIncluded = it.included == 1
                            isAddOnIncluding.value = isIncluded
                            // An add-on with included == 1 is already in the order, so the button
                            // offers remove; 0 or any other value offers add.
                            proceedText.value =
                                if (it.included == 1) activity.getString(R.string.remove) else activity.getString(
                                    R.string.add
                                )
                        }
                        // show() suspends through the animation, so it runs in the given scope
                        // rather than blocking this callback.
                        scope.launch {
                           addOnStoreSheet.show()
                        }

                    }
                }
            )
            // Active only while the sheet is half or fully expanded; otherwise back falls through
            // to the activity's own handling.
            BackHandler(
                enabled = addOnStoreSheet.currentValue == ModalBottomSheetValue.HalfExpanded || addOnStoreSheet.currentValue == ModalBottomSheetValue.Expanded
            ) {
                // Restore the base course prices and proceed label before hide() suspends; once the
                // sheet is marked hidden, CheckoutContent sets the bar back to the order's total.
                scope.launch {
                    initialPriceState.value = viewModel.coursePurchase.initialPrice
                    originalPriceState.value = viewModel.coursePurchase.sellingPrice
                    discountState.value = viewModel.coursePurchase.discountPercent
                    proceedText.value = activity.getString(R.string.proceed_to_pay)
                    isAddOnIncluding.value = false
                    isIncludedState.value = false
                    // Clearing the selection also makes AddOnsSheetContent, when it reads this
                    // same state, switch to its empty Box.
                    selectedAddOn.value = null
                    addOnStoreSheet.hide()
                }
            }
        }
}
