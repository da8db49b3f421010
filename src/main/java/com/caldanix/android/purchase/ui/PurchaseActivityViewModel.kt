/*
 * Holds purchase history per page and the course status for the purchase screens.
 * loadPurchaseHistory fetches a page, stores the distinct items in a per-page flow that
 * purchasesStateFor creates on demand, and records the response status in a per-page status flow.
 * loadCourseStatus writes the repository result into uiState, and sharedUiState exposes that state
 * to collectors. Each fetch runs as a single-emission flow launched in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.caldanix.android.purchase.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.transaction.TransactionItem
import usecase.FetchUserCoursePurchaseHistory
import usecase.FetchUserCourseStatus
import usecase.PaginateUserCoursePurchaseHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PurchaseActivityViewModel @Inject constructor(
    private val fetchUserCoursePurchaseHistory: FetchUserCoursePurchaseHistory,
    private val paginateUserCoursePurchaseHistory: PaginateUserCoursePurchaseHistory,
    private val fetchUserCourseStatus: FetchUserCourseStatus
) : ViewModel() {

    /**
     * Maps a page number to its items flow. purchasesStateFor reads and creates entries in this
     * same map, so the screen and the loader share one flow per page.
     */
    private val purchasesByPage = mutableMapOf<Int, MutableStateFlow<List<TransactionItem>>>()
    private val loadingStates = mutableMapOf<Int, MutableStateFlow<ResourceStatus>>()
    private val requestStates = mutableMapOf<Int, MutableStateFlow<List<TransactionItem>>>()


    val uiState = MutableStateFlow<Resource<Any>?>(Resource.loading())

    /**
     * Keeps the upstream subscription for 5000 ms after the last collector leaves, so a brief
     * configuration change does not restart sharing.
     */
    val sharedUiState: StateFlow<Resource<Any>?> = uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resource.loading()
    )

    fun loadPurchaseHistory(page: Int) {
        // Check if data is already loaded for this page
        val currentData = purchasesByPage[page]?.value
        // An empty list counts as not loaded. A page whose earlier fetch returned nothing, or
        // failed and left the list empty, is fetched again on the next call.
        if (!currentData.isNullOrEmpty()) {
            // Data already exists and is not empty, no need to load again
            return
        }

        flow {
            emit(fetchUserCoursePurchaseHistory.repository.fetchCourses(page))
        }.onEach { response ->
            // Only update data if successful
            if (response.status == ResourceStatus.SUCCESS) {
                purchasesStateFor(page).value =
                    response.data?.distinctBy { it.hashCode() } ?: emptyList()
            }

            // Update loading state even if error
            loadingStates.getOrPut(page) { MutableStateFlow(ResourceStatus.LOADING) }.value = response.status
        }.launchIn(viewModelScope)
    }
    fun loadCourseStatus() {
        flow {
            emit(fetchUserCourseStatus.repository.fetchCourseStatus())
        }.onEach { response ->
            uiState.value = response
        }.launchIn(viewModelScope)
    }



    fun purchasesStateFor(page: Int): MutableStateFlow<List<TransactionItem>> {
        return purchasesByPage.getOrPut(page) { MutableStateFlow(emptyList()) }
    }




}
