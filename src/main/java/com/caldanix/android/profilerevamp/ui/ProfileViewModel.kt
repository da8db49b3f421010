package com.caldanix.android.profilerevamp.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiflow.FlowBuilder
import com.caldanix.android.profilerevamp.data.dto.UserModelDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util.dispatch.ProfileEvent
import app.util.dispatch.RequestDispatcher
import app.profile2.FieldKey
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import usecase.PincodeFetchUseCase
import usecase.ProfileFetchUseCase
import usecase.ProfileUpdateUseCase

class ProfileViewModel(
    private val profileFetchUseCase: ProfileFetchUseCase,
    val profileUpdateUseCase: ProfileUpdateUseCase,
    val pincodeFetchUseCase: PincodeFetchUseCase
) : ViewModel(),
    DefaultLifecycleObserver {

    var currentUserId: String? = null
    var userModel: UserModelDto? = null  // stored userModel

    /**
     * Whole string must be one or more digits; an empty string does not match.
     */
    private val digitsRegex = "^\\d+\$".toRegex()
    private val nameRegex = "[a-zA-z\\s]*".toRegex()
    private val addressRegex = "[a-z.A-z\\s]*".toRegex()

    private val _usercity = mutableStateOf("")

    private val _isNameEditing = mutableStateOf(false)



    val stateText = mutableStateOf("")
    val emailText = mutableStateOf("")
    val isStateEditing = mutableStateOf(false)
    val mobileText = mutableStateOf("")
    val isEmailEditing = mutableStateOf(false)
    val nameText = mutableStateOf("")

    //for address, pincode, landmark, area, city , state
    val isAddressEditing = mutableStateOf(false)
    val addressText = mutableStateOf("")

    val landmarkText = mutableStateOf("")
    val isPincodeEditing = mutableStateOf(false)
    val areaText = mutableStateOf("")
    val isCityEditing = mutableStateOf(false)
    val pincodeText = mutableStateOf("")
    val cityText = mutableStateOf("")
    val isStateFieldEditing = mutableStateOf(false)
    val dobText = mutableStateOf("")
    val errorMessage = mutableStateOf<String?>(null)
    val genderText = mutableStateOf("")
    val photoUrl = mutableStateOf<String?>(null)
    val occupationText = mutableStateOf("")
    val isAreaEditing = mutableStateOf(false)
    val educationText = mutableStateOf("")
    val websiteText = mutableStateOf("")
    val isLandmarkEditing = mutableStateOf(false)
    val bioText = mutableStateOf("")

    private val _showEducationDialog = mutableStateOf(false)

    val isLoading = mutableStateOf(true)

    /**
     * Rendezvous channel: each send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to one collector only.
     */
    private val eventChannel = Channel<ProfileEvent>()
    val eventFlow: Flow<ProfileEvent> = eventChannel.receiveAsFlow()

    // state flow for profile
    private val _profileState =
        MutableStateFlow(Resource.factory.loading<UserModelDto?>())

    /**
     * The sharing stays active for 5 seconds after the last collector leaves, so a short gap such
     * as a rotation does not restart it.
     */
    val profileStateFlow = _profileState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Resource.factory.loading<UserModelDto?>()
        )

    // SnackBar handling
    private val _snackbarFlow = MutableSharedFlow<String>()
    val snackbarFlow = _snackbarFlow

    private val _snackbarState = MutableStateFlow(Resource.factory.loading<String>())

    val snackbarStateFlow = _snackbarState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resource.factory.loading<String>()
    )

    /**
     * HideLoading is always delivered before SheetToggled(false), and this suspends until both are
     * received.
     */
    suspend fun hideSheet() {
        eventChannel.send(ProfileEvent.HideLoading)
        eventChannel.send(ProfileEvent.SheetToggled(false))
    }

    /**
     * Each call starts its own collection in viewModelScope, so results from every call end up in
     * _profileState in arrival order.
     */
    fun fetchProfile() {

        val flowSource = FlowBuilder.resourceFlow {
            profileFetchUseCase()

        }

        // Only ERROR and INTERNET clear isLoading here; on other statuses isLoading is left as it
        // was.
        flowSource.onEach { resource ->
            if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.INTERNET) {
                setLoading(false)
            }

            // Every emission, including loading and error, replaces the current profile state.
            _profileState.value = resource


        }.launchIn(viewModelScope)
    }


    // submit updated field text after editing
    fun submitEditedField() {
        val isNameEdit = _isNameEditing.value
        val isStateEdit = isCityEditing.value
        val isEmailEdit = isStateFieldEditing.value
        val isAddressEdit = isAddressEditing.value
        val isPincodeEdit = isPincodeEditing.value
        val isLandmarkEdit = isLandmarkEditing.value
        val isAreaEdit = isAreaEditing.value
        // The first set flag wins, in this order: NAME, ADDRESS, PINCODE, CITY, STATE, LANDMARK,
        // AREA. If no flag is set, nothing is emitted.
        when {
            isNameEdit ->
                emitFieldUpdate(FieldKey.NAME)

            isAddressEdit ->
                emitFieldUpdate(FieldKey.ADDRESS)

            isPincodeEdit ->
                emitFieldUpdate(FieldKey.PINCODE)

            isStateEdit ->
                emitFieldUpdate(FieldKey.CITY)

            isEmailEdit ->
                emitFieldUpdate(FieldKey.STATE)

            isLandmarkEdit ->
                emitFieldUpdate(FieldKey.LANDMARK)

            isAreaEdit ->
                emitFieldUpdate(FieldKey.AREA)
        }
    }


    fun emitFieldUpdate(key: FieldKey) {
        // Sends suspend until received, so this runs in its own coroutine and the caller returns
        // at once.
        viewModelScope.launch(Dispatchers.Default) {

            eventChannel.send(ProfileEvent.HideLoading)

            eventChannel.send(
                ProfileEvent.ButtonClicked(key)
            )

            // The sheet opens 250 ms after ButtonClicked is delivered, never before it.
            delay(250)

            eventChannel.send(
                ProfileEvent.SheetToggled(true)
            )
        }
    }

    fun getCity(): String {
        return _usercity.value
    }

    fun setArea(area: String) {
        areaText.value = area
    }


    // helper to set loading
    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }


    fun setCityText(city: String) {
        cityText.value = city
    }


    // Lifecycle
    override fun onResume(owner: LifecycleOwner) {
        // -1 means no reload is pending; any other value triggers one reload
        if (RequestDispatcher.unsetValue != -1) {
            // Reset before fetching so a later onResume does not reload again unless the value is
            // set once more.
            RequestDispatcher.unsetValue = -1
            setLoading(true)
            fetchProfile()
        }

    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
