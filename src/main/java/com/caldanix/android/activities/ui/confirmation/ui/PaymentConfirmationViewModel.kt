package com.caldanix.android.activities.ui.confirmation.ui

import usecase.FetchAddOnDetailsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.shareIn
import app.core.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import billing.orders.FetchOrderHistoryFlow
import billing.orders.OrderHistoryRepository
import com.caldanix.android.activities.ui.confirmation.domain.models.GetOrderHistoryResponse
import com.caldanix.android.models.CrossSellModel
import com.caldanix.android.models.response.AddOns
import logging.AppLogger
import app.course.api.AddOnCourseApi
import app.payment.PaymentStatusCollector
import flows.FlowBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentConfirmationViewModel(
    private val useCase: OrderHistoryRepository,
    private val fetchAddOnDetails: FetchAddOnDetailsUseCase
) : ViewModel() {

    val items = ArrayList<AddOns>()
    var index = 0
    /**
     * Starts as loading, so collectors see that state before any data arrives. The payload maps
     * each key to a list of rows.
     */
    private val _uiState =
        MutableStateFlow<Resource<LinkedHashMap<String, ArrayList<HashMap<String, Any>>>>>(Resource.loading())
    val uiState = _uiState

    /**
     * One-off events, which reach the UI only through events.
     */
    internal val paymentResultFlow = MutableSharedFlow<Any>()

    // Shared in the view model scope, kept alive 5 seconds after the last subscriber leaves
    val events = paymentResultFlow.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(
            5000
        )
    )

    /** True while the order's details are being read. */
    val isLoading = MutableStateFlow(false)

    /** The courses offered alongside the one bought, from the order's history. */
    val similarCourses = MutableStateFlow(ArrayList<CrossSellModel>())

    /** Reads the paid order's history (getOrderHistory) and publishes the courses it offers. */
    suspend fun loadPaymentDetails(apiVersion: Int, authToken: String, orderId: String) {
        isLoading.value = true
        try {
            FetchOrderHistoryFlow(useCase, OrderHistoryRepository.GetOrderHistoryParams(apiVersion, authToken, orderId)).invoke()
                .collect { reply ->
                    reply as GetOrderHistoryResponse
                    if (reply.success == 1) similarCourses.value = reply.data?.crossSellDetails ?: ArrayList()
                }
        } catch (e: Exception) {
            AppLogger.tag(javaClass.simpleName).e(e, "orderId :%s", orderId)
        } finally {
            isLoading.value = false
        }
    }

    /**
     * Reads the add-on chosen on this screen (addon_course_detail) and passes each state to the
     * events, a success tagged with this flow's index.
     */
    fun selectAddOnFlow(courseId: Int, addOnCourseId: Int) {
        val collector = PaymentStatusCollector(index, this)
        FlowBuilder.resourceFlow {
            val body = (fetchAddOnDetails.repository as AddOnCourseApi).addOnCourseDetail(courseId, addOnCourseId).body()
            if (body?.success != 1 || body.data == null) throw IllegalStateException(body?.message ?: "Something went wrong")
            body.data!!
        }.onEach { collector.collect(it) }.launchIn(viewModelScope)
    }
}
