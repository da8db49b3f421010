package com.caldanix.android.alsalor.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldanix.android.models.response.CoursePurchase

import app.core.Resource
import app.core.Resource.Status as ResourceStatus

import dagger.hilt.android.lifecycle.HiltViewModel

import flows.resourceFlow

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import usecase.FetchAddOnDetailsUseCase
import usecase.UpdateAddOnStateUseCase

@HiltViewModel
class AlsalorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val fetchAddOnDetails: FetchAddOnDetailsUseCase,
    private val updateAddOnState: UpdateAddOnStateUseCase
) : ViewModel() {

    /**
     * Each required argument throws IllegalArgumentException when its lookup yields null, so the
     * view model cannot be built without it.
     */
    val coursePurchase = savedStateHandle.b<CoursePurchase>("key_course_purchase")
        ?: throw IllegalArgumentException("Please pass correct parameter")
    val courseId =
        savedStateHandle.b<Int>("key_course_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    /**
     * Optional text arguments fall back to an empty string.
     */
    val courseName = savedStateHandle.b<String>("key_course_name") ?: ""

    init {
        // The course type id is only required to be present, its value is not kept
        savedStateHandle.b<Int>("key_course_type_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    }

    val courseType = savedStateHandle.b<String>("key_course_type") ?: ""
    val courseCategory = savedStateHandle.b<String>("key_course_category") ?: ""
    val languageId =
        savedStateHandle.b<Int>("key_language_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    val selectedLanguage = savedStateHandle.b<String>("key_language_selected") ?: ""
    val paymentType =
        savedStateHandle.b<Int>("key_payment_type")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    val actionType = savedStateHandle.b<Int>("key_action")
        ?: throw IllegalArgumentException("Please pass correct parameter")
    /**
     * source is the only argument left nullable.
     */
    val source = savedStateHandle.b<String>("key_source")
    val offlineId = savedStateHandle.b<Int>("offline_id")
        ?: throw IllegalArgumentException("Please pass correct parameter")

    val stateFlow = MutableStateFlow(Resource.loading())
    /**
     * Upstream stays collected for 5000 ms after the last subscriber leaves, so a quick
     * configuration change does not restart it.
     */
    val state = stateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.loading())


    fun updateAddOn(courseId: Int, status: Int, onComplete: (Boolean, String?) -> Unit) {
        resourceFlow {
            updateAddOnState(coursePurchase.orderInitiateId, courseId, status)
        }.onEach { result ->
            if (result.status != ResourceStatus.LOADING) {
                val data = result.data
                if (data != null && data.first) {
                    // Reflect the change on the matching add-on of the local purchase
                    val index = (coursePurchase.addons ?: emptyList()).indexOfFirst { it.courseId == courseId }
                    // index is -1 when addons is null or no add-on matches, and the purchase is
                    // then left untouched.
                    if (index >= 0) {
                        coursePurchase.addons?.set(
                            index,
                            coursePurchase.addons[index].copy(status = if (status == 0) 1 else 0)
                        )
                    }
                }
                // Success needs non-null data with first true; the message prefers data.second,
                // else the resource's own message.
                onComplete(data != null && data.first, data?.second ?: result.message)
            }
        }.launchIn(viewModelScope)
    }
}
