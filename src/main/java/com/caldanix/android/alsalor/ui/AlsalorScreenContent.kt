/*
 * Builds a checkout screen: a bottom sheet for add-ons wrapped around a scaffold, with a price bar
 * pinned over both at the bottom. Prices and the add-on list live in remembered Compose state,
 * seeded from viewModel.coursePurchase. The price bar's button has two roles. While the sheet is
 * hidden, it writes prices and add-ons back into coursePurchase and starts
 * PaymentSelectionActivity. While the sheet is visible, it asks the view model to toggle the
 * selected add-on, then rereads prices and hides the sheet. The sheet's hide handler resets button
 * text, loading flags and selection.
 */
package com.caldanix.android.alsalor.ui

import app.addon.PriceBar
import app.analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.AddOns
import logging.CrashLogger
import kotlinx.coroutines.launch
import logging.AppLogger
import app.utils.AppUtils

/**
 * Reads and writes the activity's isDialogShown, isAddOnIncluded and paymentLauncher fields, so an
 * instance is meant to render for the one activity it was given.
 */
class AlsalorScreenContent(
    private val viewModel: AlsalorViewModel,
    private val activity: AlsalorActivity,
) {
    /**
     * Runs on every recomposition; values wrapped in remember keep their state across runs, while
     * the plain assignments below run again each time.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val checkoutText = stringResource(R.string.checkout)
        // The title is resolved from resources once; later recompositions keep the first value.
        val pageTitle = remember { mutableStateOf(checkoutText) }
        // These three prices are captured once here and change again only in the add-on update
        // callback further down.
        val initialPrice = remember { mutableStateOf(viewModel.coursePurchase.initialPrice) }
        val sellingPrice = remember { mutableStateOf(viewModel.coursePurchase.sellingPrice) }
        val discountPercent = remember { mutableStateOf(viewModel.coursePurchase.discountPercent) }
        val isPaymentLoading = remember { mutableStateOf(value = false) }
        val proceedText = remember { mutableStateOf("") }
        // Assigned on every recomposition, so any other button text written into proceedText lasts
        // only until the next recomposition.
        proceedText.value = stringResource(R.string.proceed_to_pay)
        val selectedAddOnState = remember { mutableStateOf<AddOns?>(null) }
        val addOnsList = remember { mutableStateListOf<AddOns>() }
        // Fills the list only while it is empty, keeping the first add-on per courseId; for
        // example courseIds 7, 7, 9 become 7, 9. A null addons list adds nothing.
        if (addOnsList.isEmpty()) {
            viewModel.coursePurchase.addons?.let { list ->
                addOnsList.addAll(list.distinctBy { it.courseId })
            } ?: addOnsList.addAll(mutableListOf())
        }
        // A size difference between the raw and deduplicated lists means duplicates were dropped;
        // for example 3 versus 2 logs and records the error. Setting isDialogShown keeps this to
        // once per activity.
        if (!activity.isDialogShown) {
            if (viewModel.coursePurchase.addons?.size != addOnsList.size) {
                activity.isDialogShown = true
                AppLogger.tag("Alsalor")
                AppLogger.error(IllegalArgumentException("There is duplicate in the add on list"))
                CrashLogger.get().record(IllegalArgumentException("There is duplicate in the add on list"))
            }
        }
        // Recomputed on each recomposition so the activity's flag follows the current included
        // state of the list.
        activity.isAddOnIncluded = addOnsList.any { it.included == 1 }
        val isAddOnLoading = remember { mutableStateOf(false) }
        val isSheetVisible = remember { mutableStateOf(false) }
        val hasIncludedAddOns = remember { mutableStateOf(false) }
        // Mirrors the same check into state that the scaffold can observe.
        hasIncludedAddOns.value = addOnsList.any { it.included == 1 }

        // confirmValueChange returns true in every case, so no sheet change is refused; a request
        // to hide first clears the selection and the loading and visibility flags.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) {
                    isSheetVisible.value = false
                    proceedText.value = activity.getString(R.string.proceed_to_pay)
                    isPaymentLoading.value = false
                    isAddOnLoading.value = false
                    selectedAddOnState.value = null
                }
                true
            },
            skipHalfExpanded = false,
        )
        val scope = rememberCoroutineScope()

        // paymentLauncher is null only before the first registration, so the back callback is
        // added once per activity rather than on every recomposition.
        if (activity.paymentLauncher == null) {
            val callback = CheckoutBackCallback(isSheetVisible, activity)
            activity.onBackPressedDispatcher.addCallback(callback)
            activity.paymentLauncher = callback
        }

        // The Box layers the price bar above the sheet layout, aligned to the bottom edge.
        Box(modifier = Modifier.fillMaxSize()) {
            ModalBottomSheetLayout(
                sheetContent = {
                    AddOnsSheetContent(selectedAddOnState, viewModel, isAddOnLoading, sheetState, scope)
                },
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                sheetBackgroundColor = Color.White,
                scrimColor = Color.Black.copy(alpha = 0.4f),
            ) {
                AlsalorScaffold(
                    pageTitle, viewModel, addOnsList, activity, initialPrice, sellingPrice, discountPercent,
                    selectedAddOnState, isSheetVisible, hasIncludedAddOns, sheetState, scope, isPaymentLoading, proceedText,
                )
            }

            // The price bar receives the state holders themselves, so changes made in the click
            // handler show up on the bar directly.
            PriceBar.render(
                sellingPrice = sellingPrice,
                initialPrice = initialPrice,
                discount = discountPercent,
                showOutlinedButton = isPaymentLoading,
                buttonText = proceedText,
                onClick = {
                    if (!sheetState.isVisible) {
                        // Hidden-sheet path: commits the screen's state into coursePurchase before
                        // handing it to the payment screen.
                        val coursePurchase = viewModel.coursePurchase
                        coursePurchase.alsalorSellingPrice = sellingPrice.value
                        coursePurchase.alsalorInitialPrice = initialPrice.value
                        // Stored as an absolute amount, unlike discountPercent; initial 1000 and
                        // selling 800 give 200.
                        coursePurchase.alsalorDiscount = initialPrice.value - sellingPrice.value
                        // Replaces the contents of the existing addons list in place with the
                        // deduplicated list and its included flags; when addons is null, nothing
                        // is stored.
                        coursePurchase.addons?.clear()
                        coursePurchase.addons?.addAll(addOnsList)
                        // An included add-on of course type 5 or the screen's argument asks for an address
                        val showAddress =
                            coursePurchase.addons.orEmpty().any { it.courseTypeId == 5 && it.included == 1 } ||
                                viewModel.savedStateHandle.get<Boolean>("show_address_bs") == true
                        // showAddress and the view model's identifiers travel with the intent; the
                        // argument after showAddress is passed as null.
                        activity.startActivity(
                            PaymentSelectionActivity.PaymentIntentFactory.buildIntent(
                                activity,
                                coursePurchase,
                                viewModel.courseId,
                                viewModel.languageId,
                                viewModel.paymentType,
                                viewModel.actionType,
                                viewModel.source,
                                viewModel.courseName,
                                showAddress,
                                null,
                                viewModel.offlineId,
                            )
                        )
                        // Logged after the payment screen is started, with the coupon reduced to
                        // "yes" or "no" and the add-ons taken from the screen's list.
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.ProceedToPay(
                                viewModel.courseId,
                                coursePurchase.courseTitle,
                                coursePurchase.sellingPrice,
                                coursePurchase.validity,
                                if (coursePurchase.couponCode != null) "yes" else "no",
                                sellingPrice.value,
                                discountPercent.value,
                                addOnsList,
                            )
                        )
                    } else {
                        // Visible-sheet path: acts only when an add-on is selected; with no
                        // selection the click does nothing.
                        val addOn = selectedAddOnState.value
                        if (addOn != null) {
                            viewModel.updateAddOn(
                                addOn.courseId,
                                if (addOn.included != 1) 0 else 1,
                            ) { success, message ->
                                if (success) {
                                    // This matches on the captured addOn's courseId, so the toggle
                                    // is applied even if hiding the sheet has already cleared
                                    // selectedAddOnState.
                                    val index = addOnsList.indexOfFirst { it.courseId == addOn.courseId }
                                    // An index of -1 means the add-on is no longer in the list, so
                                    // the toggle and the analytics event are skipped.
                                    if (index >= 0) {
                                        val current = addOnsList[index]
                                        // Writing a copy back into the snapshot list lets Compose
                                        // see the change; included 1 becomes 0, and any other
                                        // value becomes 1.
                                        addOnsList[index] =
                                            current.copy(included = if (current.included == 1) 0 else 1)
                                        hasIncludedAddOns.value = addOnsList.any { it.included == 1 }
                                        val coursePurchase = viewModel.coursePurchase
                                        // addOn is the copy captured before the toggle, so 0 here
                                        // means it was just added (AddOnSelected) and anything
                                        // else means it was just removed (AddOnRemoved).
                                        if (addOn.included == 0) {
                                            AnalyticsTracker.trackMoEngageEvent(
                                                MoEngageEvent.AddOnSelected(
                                                    addOn.courseId,
                                                    addOn.courseTitle,
                                                    addOn.sellingPrice,
                                                    addOn.validity,
                                                    coursePurchase.courseTitle,
                                                    coursePurchase.sellingPrice,
                                                    coursePurchase.validity,
                                                    if (coursePurchase.couponCode != null) "yes" else "no",
                                                    if (addOn.itemViewed) "yes" else "no",
                                                    "pdp",
                                                )
                                            )
                                        } else {
                                            AnalyticsTracker.trackMoEngageEvent(
                                                MoEngageEvent.AddOnRemoved(
                                                    addOn.courseId,
                                                    addOn.courseTitle,
                                                    addOn.sellingPrice,
                                                    addOn.validity,
                                                    coursePurchase.courseTitle,
                                                    coursePurchase.sellingPrice,
                                                    coursePurchase.validity,
                                                    if (coursePurchase.couponCode != null) "yes" else "no",
                                                    if (addOn.itemViewed) "yes" else "no",
                                                    "pdp",
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // On failure the list is left unchanged and the view model's
                                    // message is shown in a toast.
                                    AppUtils.showToast(activity.applicationContext, message, 1)
                                }
                                // Runs after both success and failure, rereading the three prices
                                // from coursePurchase so the bar shows its current values.
                                initialPrice.value = viewModel.coursePurchase.initialPrice
                                sellingPrice.value = viewModel.coursePurchase.sellingPrice
                                discountPercent.value = viewModel.coursePurchase.discountPercent
                                proceedText.value = activity.getString(R.string.proceed_to_pay)
                                isPaymentLoading.value = false
                                isSheetVisible.value = false
                                selectedAddOnState.value = null
                                // hide() suspends, so it runs in the composition's coroutine scope
                                // rather than directly inside the callback.
                                scope.launch { sheetState.hide() }
                            }
                        }
                    }
                },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
