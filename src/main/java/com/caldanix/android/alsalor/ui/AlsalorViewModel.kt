/*
 * Rebuilds the purchase context from the extras that AlsalorActivity.start put into the intent.
 * Construction throws IllegalArgumentException when a required extra is missing. updateAddOn sends
 * an include or exclude change for one add-on, mirrors a success into the in-memory purchase's
 * add-on list and reports the outcome to a callback. getUpsellAddonDetail loads one add-on's
 * detail and hands each emitted resource to collectAlsalorState, together with that add-on's
 * position. stateFlow starts as loading, and state shares it with the screen.
 */
package com.caldanix.android.alsalor.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.alsalor.domain.model.AddOnDetail

import app.core.Resource
import app.core.Resource.Status as ResourceStatus

import dagger.hilt.android.lifecycle.HiltViewModel

import alsalor.collectAlsalorState
import alsalor.fetchAddOn
import com.caldanix.android.models.response.GeneralResponse
import retrofit2.Response

import flows.FlowBuilder.resourceFlow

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
    val savedStateHandle: SavedStateHandle,
    val fetchAddOnDetails: FetchAddOnDetailsUseCase,
    private val updateAddOnState: UpdateAddOnStateUseCase
) : ViewModel() {

    /**
     * Kotlin runs property initializers and init blocks in textual order. A missing required key
     * therefore throws at the first failing line, and hiltViewModel then cannot create the view
     * model.
     */
    val coursePurchase = savedStateHandle.get<CoursePurchase>("key_course_purchase")
        ?: throw IllegalArgumentException("Please pass correct parameter")
    val courseId =
        savedStateHandle.get<Int>("key_course_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    /**
     * Optional: a missing or null name becomes "".
     */
    val courseName = savedStateHandle.get<String>("key_course_name") ?: ""

    init {
        // The course type id is only required to be present, its value is not kept
        savedStateHandle.get<Int>("key_course_type_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    }

    val courseType = savedStateHandle.get<String>("key_course_type") ?: ""
    val courseCategory = savedStateHandle.get<String>("key_course_category") ?: ""
    val languageId =
        savedStateHandle.get<Int>("key_language_id")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    val selectedLanguage = savedStateHandle.get<String>("key_language_selected") ?: ""
    val paymentType =
        savedStateHandle.get<Int>("key_payment_type")
            ?: throw IllegalArgumentException("Please pass correct parameter")
    val actionType = savedStateHandle.get<Int>("key_action")
        ?: throw IllegalArgumentException("Please pass correct parameter")
    /**
     * Kept nullable, with no default, unlike the other string extras.
     */
    val source = savedStateHandle.get<String>("key_source")
    val offlineId = savedStateHandle.get<Int>("offline_id")
        ?: throw IllegalArgumentException("Please pass correct parameter")

    val stateFlow = MutableStateFlow<Resource<AddOnDetail>>(Resource.loading())
    /**
     * WhileSubscribed(5000) keeps sharing for 5 seconds after the last collector leaves, so a
     * quick configuration change does not restart it.
     */
    val state = stateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.loading())


    /**
     * The use case's data is read as a pair: first is the success flag and second is a message.
     * Loading emissions are skipped, so onComplete runs once per finished result. The flow is
     * launched in viewModelScope and is cancelled when the view model is cleared.
     */
    fun updateAddOn(courseId: Int, status: Int, onComplete: (Boolean, String?) -> Unit) {
        resourceFlow {
            updateAddOnState(coursePurchase.orderInitiateId, courseId, status)
        }.onEach { result ->
            if (result.status != ResourceStatus.LOADING) {
                val data = result.data
                if (data != null && data.first) {
                    // Reflect the change on the matching add-on of the local purchase
                    val index = (coursePurchase.addons ?: emptyList()).indexOfFirst { it.courseId == courseId }
                    if (index >= 0) {
                        coursePurchase.addons?.set(
                            index,
                            coursePurchase.addons[index].copy(included = if (status == 0) 1 else 0)
                        )
                    }
                }
                // When the server gives no pair, the resource's own message is passed instead.
                onComplete(data != null && data.first, data?.second ?: result.message)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reads the add-on the sheet shows (addon_course_detail) into stateFlow, tagged with its
     * position in the purchase's add-on list.
     */
    suspend fun getUpsellAddonDetail(courseId: Int, addonCourseId: Int) {
        // -1 when the add-on is absent from the purchase; that value is passed to
        // collectAlsalorState as is.
        val position = coursePurchase.addons.orEmpty().indexOfFirst { it.courseId == addonCourseId }
        // collect runs in the caller's coroutine, so this function returns only when the flow
        // completes.
        resourceFlow {
            // Generic types are erased, so the cast checks only that the value is a Response; the
            // AddOnDetail body type is not verified here.
            @Suppress("UNCHECKED_CAST")
            val body = (fetchAddOn(courseId, addonCourseId) as Response<GeneralResponse<AddOnDetail>>).body()
            // A reply counts only when success equals 1 and data is present. Otherwise the
            // server's message, or a generic text, is thrown.
            if (body?.success != 1 || body.data == null) throw IllegalStateException(body?.message ?: "Something went wrong")
            body.data!!
        }.collect { collectAlsalorState(position, it) }
    }
}
