/*
 * Exposes mock test operations to the UI as observable state. Each public method wraps one
 * repository call in a resource flow, launches it in the view model scope and copies every emitted
 * Resource into its own private MutableStateFlow. The UI reads that state through a read-only
 * StateFlow. The five states are independent, so the method a caller invokes decides which flow
 * changes. List, result and submission states start as loading, while status and registration
 * start as success. Setting the e-mail also writes the address to the marketing SDK and to
 * preferences before the repository update.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.di.PrefManager
import flows.FlowBuilder
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.solsavik.sdk.SolsavikSDK
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mock.test.MockRepoBinder
import mock.test.MockRepoCarrier
import mock.test.MockRepoHolder
import mock.test.MockRepoProvider
import mock.test.MockRepoWrapper

/**
 * ViewModel for the Fixed Mock Test feature.
 * Handles interactions between UI and repository for registration,
 * e-mail updates and loading mock test data.
 */
class FixedMockTestViewModel(
    private val registerUserForFixedMockTest: MockRepoBinder,
    private val updateUserEmailId: MockRepoProvider,
    private val fetchRegistrationInformation: MockRepoCarrier,
    private val fetchFixedMockTestList: MockRepoHolder,
    private val fetchFixedMockTestStatus: MockRepoWrapper,
    private val prefManager: PrefManager
) : ViewModel() {

    val selectedItems = ArrayList<Any>()
    /**
     * Compose state, so composables that read it recompose when its value changes.
     */
    val isLoading = mutableStateOf(false)

    // --- State Flows for UI Observation ---
    private val _testListState = MutableStateFlow<Resource<Any?>>(
        Resource.factory.loading<Any?>()
    )
    /**
     * Read-only view, so only this class can assign the value.
     */
    val testListFlow = _testListState.asStateFlow()

    /**
     * Unlike the other states, registration results are wrapped in a SingleUseValue, and the
     * initial value is a wrapped success.
     */
    private val _registrationState = MutableStateFlow<SingleUseValue<Resource<Any?>>>(
        SingleUseValue<Resource<Any?>>(Resource.factory.success<Any?>())
    )
    val registrationFlow = _registrationState.asStateFlow()

    private val _statusState = MutableStateFlow<Resource<Any?>>(Resource.factory.success<Any?>())
    val statusFlow = _statusState.asStateFlow()

    private val _resultState = MutableStateFlow<Resource<Any?>>(
        Resource.factory.loading<Any?>()
    )
    val resultFlow = _resultState.asStateFlow()

    private val _submissionState = MutableStateFlow<Resource<Any?>>(
        Resource.factory.loading<Any?>()
    )
    val submissionFlow = _submissionState.asStateFlow()

    /**
     * Writes to resultFlow. Each call starts another collector while earlier ones keep running, so
     * whichever emission arrives last wins.
     */
    fun submitPageCount(count: PageCount) {
        val workFlow = FlowBuilder.resourceFlow<Any?> {
            fetchFixedMockTestList.repo.getFixedMockTest(count, -1)
        }

        viewModelScope.launch {
            workFlow.collectLatest { apiState ->
                _resultState.value = apiState
            }
        }
    }

    /**
     * Fetches registration/result info for a specific mock test.
     */
    fun loadRegistrationInfo(mockTestMappingId: Int) {
        // The result of getMockTestResult goes to testListFlow, not to registrationFlow.
        val workFlow = FlowBuilder.resourceFlow<Any?> {
            fetchRegistrationInformation.repo.getMockTestResult(mockTestMappingId)
        }
        viewModelScope.launch {
            workFlow.collectLatest { apiState ->
                _testListState.value = apiState
            }
        }
    }

    /**
     * Fetches the user's registration status for one mock test into submissionFlow.
     */
    fun loadTestStatus(mockTestMappingId: Int) {
        val workFlow = FlowBuilder.resourceFlow<Any?> {
            fetchFixedMockTestStatus.repo.getTestStatus(mockTestMappingId)
        }
        viewModelScope.launch {
            workFlow.collectLatest { apiState ->
                _submissionState.value = apiState
            }
        }
    }

    /**
     * Registers the user for a specific mock test using mappingId.
     */
    fun registerForMockTest(mockTestMappingId: Int) {
        val workFlow = FlowBuilder.resourceFlow<Any?> {
            registerUserForFixedMockTest.repo.getMockTestDetails(mockTestMappingId)
        }
        viewModelScope.launch {
            workFlow.collectLatest { apiState ->
                _registrationState.value = SingleUseValue(apiState)
            }
        }
    }

    /**
     * Updates user's email using the marketing platform and local storage.
     */
    fun setUserEmail(emailId: String) {
        val workFlow = FlowBuilder.resourceFlow<Any?> {
            // The SDK is told about the address only when it is non-empty, but the preference
            // below is written even when emailId is empty.
            if (!emailId.isEmpty()) {
                // Update using the marketing SDK
                SolsavikSDK.setUserEmail(emailId)
            }
            // Store locally in shared preferences
            prefManager.editor.putString("user_email", emailId).commit()
            // updateEmail is the last expression, so its value is the block's result. The SDK and
            // preference writes run before it in the same block.
            updateUserEmailId.repo.updateEmail(emailId)
        }
        viewModelScope.launch {
            workFlow.collectLatest { apiState ->
                _statusState.value = apiState
            }
        }
    }
}
