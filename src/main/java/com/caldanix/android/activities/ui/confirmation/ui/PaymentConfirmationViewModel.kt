package com.caldanix.android.activities.ui.confirmation.ui

import addons.FetchAddOnDetailsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import app.core.Resource
import flows.AnalysisListener
import flows.SharingStarted
import flows.StateFlowFactory
import billing.orders.OrderHistoryRepository

class PaymentConfirmationViewModel(
    private val useCase: OrderHistoryRepository,
    private val fetchAddOnDetails: FetchAddOnDetailsUseCase
) : ViewModel() {

    val items = ArrayList<Any>()
    var index = 0
    /**
     * Starts as loading, so collectors see that state before any data arrives. The payload maps
     * each key to a list of rows.
     */
    private val _uiState =
        StateFlowFactory
            .create<Resource<LinkedHashMap<String, ArrayList<HashMap<String, Any>>>>>(Resource.loading())
    val uiState = _uiState

    /**
     * One-off events, which reach the UI only through events.
     */
    private val _singleEvent = AnalysisListener.create<Any>()

    // Shared in the view model scope, kept alive 5 seconds after the last subscriber leaves
    val events = l8_2.I(
        _singleEvent,
        viewModelScope,
        SharingStarted.whileSubscribed(
            5000
        )
    )
}
