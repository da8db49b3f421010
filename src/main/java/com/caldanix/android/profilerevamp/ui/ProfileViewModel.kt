/*
 * Holds the profile screen's form as Compose state, loads the profile into a state flow and sends
 * the screen one-off events. A fetch goes through a resource flow into _profileState, and
 * profileStateFlow exposes that state to the UI. Field edits pick a key in submitEditedField, and
 * emitFieldUpdate turns it into ordered events on eventChannel. A submit sends the trimmed fields
 * plus the cropped photo's path, which onImageCropped keeps in currentUserId. On success it emits
 * the server message on snackbarFlow, where observeProfileUpdates shows it as a toast, and then
 * fetches again. observePincodeLookup fills city and state from a typed pin code, and onResume
 * reloads when RequestDispatcher signals it.
 */
package com.caldanix.android.profilerevamp.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.util.FileUtils
import app.utils.AppUtils
import com.canhub.cropper.CropImageView
import flows.FlowBuilder
import com.caldanix.android.profilerevamp.data.dto.UserModelDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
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

/**
 * As a lifecycle observer it must be added to a lifecycle, or the reload check in onResume never
 * runs.
 */
class ProfileViewModel(
    private val profileFetchUseCase: ProfileFetchUseCase,
    val profileUpdateUseCase: ProfileUpdateUseCase,
    val pincodeFetchUseCase: PincodeFetchUseCase
) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Holds the file path of the last cropped photo, set in onImageCropped, and is the update
     * call's last argument. A successful update sets it back to null.
     */
    var currentUserId: String? = null
    var userModel: UserModelDto? = null  // stored userModel

    /**
     * Matches only a string made wholly of one or more digits. The pin code lookup tests the
     * trimmed text with it.
     */
    val digitsRegex = "^\\d+\$".toRegex()
    /**
     * Letters and whitespace of any length, so the empty string matches too. The address pattern
     * below also lets dots through.
     */
    val nameRegex = "[a-zA-Z\\s]*".toRegex()
    val addressRegex = "[a-z.A-Z\\s]*".toRegex()

    private val _usercity = mutableStateOf("")

    private val _isNameEditing = mutableStateOf(false)
    /**
     * This is the same MutableState object as the private field, not a read-only view, so a write
     * through it changes the name edit flag.
     */
    val isNameEditing = _isNameEditing

    // The form checks' messages, shown under the fields they flag.
    var nameErrorText = ""
    var addressErrorText = ""
    var areaErrorText = ""
    var cityErrorText = ""
    var stateErrorText = ""

    /** The field that has the focus, if any. */
    var focusedField: FieldKey? = null

    /** The cropped photo picked on this screen, not yet uploaded. */
    val selectedImageUri = mutableStateOf<Uri?>(null)



    /**
     * These form fields are Compose snapshot state: a composable that reads one recomposes when it
     * changes, and observePincodeLookup watches pincodeText through snapshotFlow.
     */
    var stateText by mutableStateOf("")
    var emailText by mutableStateOf("")
    val isStateEditing = mutableStateOf(false)
    var mobileText by mutableStateOf("")
    val isEmailEditing = mutableStateOf(false)
    var nameText by mutableStateOf("")

    //for address, pincode, landmark, area, city , state
    val isAddressEditing = mutableStateOf(false)
    var addressText by mutableStateOf("")

    var landmarkText by mutableStateOf("")
    val isPincodeEditing = mutableStateOf(false)
    var areaText by mutableStateOf("")
    val isCityEditing = mutableStateOf(false)
    var pincodeText by mutableStateOf("")
    var cityText by mutableStateOf("")
    val isStateFieldEditing = mutableStateOf(false)
    val dobText = mutableStateOf("")
    val errorMessage = mutableStateOf("")
    val genderText = mutableStateOf("")
    val photoUrl = mutableStateOf<String?>(null)
    val occupationText = mutableStateOf("")
    val isAreaEditing = mutableStateOf(false)
    val educationText = mutableStateOf("")
    val websiteText = mutableStateOf("")
    val isLandmarkEditing = mutableStateOf(false)
    val bioText = mutableStateOf("")

    private val _showEducationDialog = mutableStateOf(false)

    /**
     * Starts true, so the screen opens in the loading state. In this class only a failed fetch, a
     * failed form check or a failed update set it false, and onResume sets it true before a
     * reload.
     */
    val isLoading = mutableStateOf(true)

    /**
     * A rendezvous channel: each send suspends until a collector takes the event. receiveAsFlow
     * hands each event to one collector only and replays nothing to a later one.
     */
    private val eventChannel = Channel<ProfileEvent>()
    val eventFlow: Flow<ProfileEvent> = eventChannel.receiveAsFlow()

    // state flow for profile
    private val _profileState =
        MutableStateFlow(Resource.factory.loading<UserModelDto?>())

    /**
     * Starts with a loading value and keeps upstream collection alive for 5 seconds after the last
     * subscriber leaves, so a short gap without subscribers does not restart it.
     */
    val profileStateFlow = _profileState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Resource.factory.loading<UserModelDto?>()
        )

    // SnackBar handling
    private val _snackbarFlow = MutableSharedFlow<String>()
    /**
     * Has no replay and no buffer: emit waits for the current subscribers, and a message emitted
     * while nothing collects is dropped.
     */
    val snackbarFlow = _snackbarFlow

    private val _snackbarState = MutableStateFlow(Resource.factory.loading<String>())

    val snackbarStateFlow = _snackbarState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resource.factory.loading<String>()
    )

    /**
     * Sends HideLoading and then SheetToggled(false). Each send waits for the collector, so the
     * events arrive in that order.
     */
    suspend fun hideSheet() {
        eventChannel.send(ProfileEvent.HideLoading)
        eventChannel.send(ProfileEvent.SheetToggled(false))
    }

    fun fetchProfile() {

        val flowSource = FlowBuilder.resourceFlow {
            profileFetchUseCase()

        }

        // Each call starts another collection in viewModelScope. Here only ERROR and INTERNET turn
        // the loading flag off, and every resource, loading ones included, replaces the profile
        // state.
        flowSource.onEach { resource ->
            if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.INTERNET) {
                setLoading(false)
            }

            _profileState.value = resource


        }.launchIn(viewModelScope)
    }


    // submit updated field text after editing
    fun submitEditedField() {
        // The flags are read once, and the when below sends only the first set one, in this order:
        // name, address, pincode, isCityEditing as CITY, isStateFieldEditing as STATE, landmark,
        // area. For example, with name and area both set, only NAME goes out; with no flag set,
        // nothing is sent.
        val isNameEdit = _isNameEditing.value
        val isStateEdit = isCityEditing.value
        val isEmailEdit = isStateFieldEditing.value
        val isAddressEdit = isAddressEditing.value
        val isPincodeEdit = isPincodeEditing.value
        val isLandmarkEdit = isLandmarkEditing.value
        val isAreaEdit = isAreaEditing.value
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
        // Sends three events in order on Dispatchers.Default, and each send suspends until the
        // collector receives it.
        viewModelScope.launch(Dispatchers.Default) {

            eventChannel.send(ProfileEvent.HideLoading)

            eventChannel.send(
                ProfileEvent.ButtonClicked(key)
            )

            // The sheet opens only after ButtonClicked has been taken and a further 250 ms have
            // passed.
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
        areaText = area
    }


    // helper to set loading
    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }


    /**
     * The cityText property already has a JVM setter named setCityText(String), so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("updateCityText")
    fun setCityText(city: String) {
        cityText = city
    }


    /** Keeps the profile that was read, the one the form was filled from. */
    fun updateUserModel(user: UserModelDto) {
        userModel = user
    }

    /** After the form's checks: a failed check takes the loading overlay away. */
    suspend fun onValidationResult(hasError: Boolean) {
        if (hasError) setLoading(false)
    }

    /**
     * Sends the form (name, address, city, state, pin code, landmark, area and a cropped photo) to
     * update_user_profile; on success the server's message is shown and the profile read again.
     */
    fun onProfileSubmitted(@Suppress("UNUSED_PARAMETER") submitted: Unit) {
        // Each field is trimmed before it is sent, so " Pune " goes as "Pune". currentUserId, the
        // cropped photo path or null, goes last.
        FlowBuilder.resourceFlow {
            profileUpdateUseCase(nameText.trim(), addressText.trim(), cityText.trim(), stateText.trim(),
                pincodeText.trim(), landmarkText.trim(), areaText.trim(), currentUserId)
        }.onEach { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    errorMessage.value = ""
                    // With the path cleared, a later submit sends no photo unless a new one is
                    // cropped.
                    currentUserId = null
                    // Reads the "msg" entry of the response data. A missing entry emits an empty
                    // string, which observeProfileUpdates skips.
                    _snackbarFlow.emit(resource.data?.get("msg")?.asString ?: "")
                    fetchProfile()
                }
                // Failure and no-connection results take the overlay away and keep the server
                // message, or an empty string, for the form. Loading results fall through to the
                // empty branch.
                ResourceStatus.ERROR, ResourceStatus.INTERNET -> {
                    setLoading(false)
                    errorMessage.value = resource.message ?: ""
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /** Shows each message of a profile update on [context] while the screen is created. */
    suspend fun observeProfileUpdates(context: Context) {
        // Collects until the calling coroutine is cancelled, and an empty message shows no toast.
        snackbarFlow.collect { message ->
            if (message.isNotEmpty()) AppUtils.showToast(context, message, Toast.LENGTH_SHORT)
        }
    }

    /** Looks up each complete pin code typed and fills the city and state from it. */
    suspend fun observePincodeLookup(context: Context) {
        // snapshotFlow reads the trimmed pin code again whenever that state changes. Only exactly
        // six digits pass: " 400001 " passes as 400001, while "40000" and "40000a" are dropped.
        // distinctUntilChanged skips a repeat of the last pin.
        snapshotFlow { pincodeText.trim() }
            .filter { it.length == 6 && digitsRegex.matches(it) }
            .distinctUntilChanged()
            .collect { pin ->
                try {
                    // toInt cannot overflow here, since six digits stay below 1,000,000. Lookups
                    // run one at a time inside collect; an exception shows its message or a
                    // fallback toast, and later pins are still watched.
                    val place = pincodeFetchUseCase(pin.toInt())
                    // A found place clears the city and state errors, as PinCodeResultCollector does.
                    isCityEditing.value = false
                    isStateFieldEditing.value = false
                    // A null district or state leaves the current text unchanged.
                    place.district?.let { cityText = it }
                    place.state?.let { stateText = it }
                } catch (e: Exception) {
                    AppUtils.showToast(context, e.message ?: "Invalid pincode", Toast.LENGTH_SHORT)
                }
            }
    }

    /** A cropped photo replaces the shown one until the update sends it; its file path is kept (in currentUserId, as the crop callback keeps it) for the upload. */
    fun onImageCropped(activity: ProfileRevampActivity, context: Context, result: CropImageView.CropResult) {
        // A successful crop with no content URI changes nothing. With a URI, the URI replaces the
        // shown photo URL and the error text is cleared.
        if (result.error == null) {
            result.uriContent?.let { uri ->
                selectedImageUri.value = uri
                photoUrl.value = null
                errorMessage.value = ""
                // onProfileSubmitted passes this resolved file path to the update.
                currentUserId = FileUtils.getFilePathFromUri(context, uri)
            }
        } else {
            AppUtils.showToast(activity, result.error?.message ?: "Image cannot be loaded", Toast.LENGTH_SHORT)
        }
    }

    fun onFieldFocusChanged(field: FieldKey, focused: Boolean) {
        // Losing focus clears the field only if it is still the focused one. If focus moves from
        // name to address and address's gain arrives first, name's later loss leaves address
        // focused.
        if (focused) focusedField = field else if (focusedField == field) focusedField = null
    }

    // Lifecycle
    override fun onResume(owner: LifecycleOwner) {
        // -1 means no reload is pending; any other value triggers one reload
        if (RequestDispatcher.unsetValue != -1) {
            // The value is reset before fetching, so one signal causes exactly one reload and a
            // later onResume does nothing.
            RequestDispatcher.unsetValue = -1
            setLoading(true)
            fetchProfile()
        }

    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
