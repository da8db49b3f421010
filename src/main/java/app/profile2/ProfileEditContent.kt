/*
 * Builds the profile edit screen as a column of fields drawn over a decorative image, with the
 * field widgets themselves supplied by composables on the passed activity. Field text and
 * edit-mode flags are read from the view model, and each change callback writes straight back to
 * it, so the view model holds the field state while this function keeps only focus requesters and
 * one remembered city text value. A collector bound to the lifecycle listens to the view model's
 * event flow and moves focus to the field matching each emitted attribute type. The image section
 * comes first, then name, phone, email, pin code and the address fields in that order.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.caldanix.android.R
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProfileEditContent(
    viewModel: ProfileViewModel,
    activity: ProfileRevampActivity,
    onResendOtp: (String, String, () -> Unit) -> Unit
)
{
    // Composition locals are read at the top so the event collector below can capture them;
    // keyboardController may be null and is only used through a safe call.
    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // One requester per focus target, remembered so the same instances survive recomposition and
    // stay tied to the fields they are handed to.
    val nameFocusRequester = remember { FocusRequester() }
    val addressFocusRequester = remember { FocusRequester() }
    val pinCodeFocusRequester = remember { FocusRequester() }
    val cityFocusRequester = remember { FocusRequester() }
    val stateFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }

    // Remembered once without a key, so it is built from viewModel.city as it is on first
    // composition; the selection is a collapsed range at the end, so a city of "Pune" puts the
    // cursor at index 4.
    val cityFieldValue = remember {
        androidx.compose.runtime.mutableStateOf(
            androidx.compose.ui.text.input.TextFieldValue(
                text = viewModel.city,
                selection = androidx.compose.ui.text.TextRange(viewModel.city.length)
            )
        )
    }

    // These locals hold the view model's holder objects, not their contents; each .value is read
    // only where a field is built.
    val nameTextState = viewModel.nameText

    val addressTextState = viewModel.addressText

    val areaTextState = viewModel.areaText

    val landmarkTextState = viewModel.landmarkText

   val cityTextState = viewModel.cityText

    val stateTextState = viewModel.stateText

    // Edit-mode flags for the fields that can toggle editing; each field reads its flag and writes
    // it back through onEditModeChange.
    val isEditingName = viewModel.isNameEditing

    val isEditingAddress = viewModel.isAddressEditing

    val isEditingArea = viewModel.isAreaEditing

    val isEditingLandmark = viewModel.isLandmarkEditing

    val isEditingCity = viewModel.isCityEditing

    val isEditingStateField = viewModel.isStateFieldEditing

    // The wrapped flow is collected only while the lifecycle is at least STARTED and is cancelled
    // when it drops below; remember stops recomposition from wrapping it again.
    val navEventsFlow = remember(viewModel.eventFlow, lifecycleOwner) {
        viewModel.eventFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, the effect starts once when this function enters composition and keeps
    // collecting until it leaves, instead of restarting on recomposition.
    LaunchedEffect(key1 = Unit) {
        // For every event the keyboard is hidden and the current focus cleared before the target
        // field is asked for focus.
        navEventsFlow.collect { field ->
            keyboardController?.hide()
            focusManager.clearFocus()
            // Only NAME, ADDRESS, CITY and STATE have their own branch; any other type, such as
            // AREA or EMAIL, falls through to the pin code requester.
            when (field) {
                AttributeType.NAME -> nameFocusRequester.requestFocus()
                AttributeType.ADDRESS -> addressFocusRequester.requestFocus()
                AttributeType.CITY -> cityFocusRequester.requestFocus()
                AttributeType.STATE -> stateFocusRequester.requestFocus()
                else -> pinCodeFocusRequester.requestFocus()
            }
        }
    }

    // Box stacks its children from its top-start corner, so the 104 by 74 dp image is drawn first
    // and the padded column of fields is drawn over it.
    Box(
        modifier = Modifier
    ) {
        Image(
            painter = painterResource(id = R.drawable.top_wave),
            contentDescription = "",
            modifier = Modifier
                .size(104.dp, 74.dp)
        )
        // Call order inside the column is the on-screen order from top to bottom.
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // onResendOtp is passed on untouched to the activity's image section.
            activity.ProfileImageSection(viewModel, onResendOtp)
            
            // Editable fields
            if (viewModel.city.isNotEmpty() && cityFieldValue.value.text.isEmpty() && viewModel.city != cityFieldValue.value.text) {
                // Re-seeds the remembered city value when the view model's city is non-empty but
                // the local text is still empty, which covers a city that arrives after first
                // composition, again with the cursor at the end; while the local text is non-empty
                // this block does not run.
                cityFieldValue.value =     androidx.compose.ui.text.input.TextFieldValue(
                    text = viewModel.city,
                    selection = androidx.compose.ui.text.TextRange(viewModel.city.length)
                )

            }

            // Name is editable with a 30 character cap and switches edit mode through
            // isNameEditing.
            activity.EditableProfileField(
                label = stringResource(R.string.name),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = 30,
                isMultiLine = false,
                enabled = true,
                onTextChange = { viewModel.nameText.value = it },
                isEditing = isEditingName.value,
                onEditModeChange = { viewModel.isNameEditing.value = it },
                currentText = nameTextState.value,
                focusRequester = nameFocusRequester,
                fieldType = AttributeType.NAME,
                hintText = stringResource(R.string.et_name),
                textFieldValue = cityFieldValue

                )

            // Phone is passed enabled = false with a numeric keyboard and a 12 character cap; its
            // change callback still writes to mobileText.
            activity.EditableAddressField(
                label = stringResource(R.string.phone),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLength = 12,
                isMultiLine = true,
                enabled = false,
                currentText = viewModel.mobileText.value,
                onTextChange = { viewModel.mobileText.value = it },
                isEmailField = false,
                isPhoneField = true,
                isEditing = viewModel.isEmailEditing.value,
                focusRequester = phoneFocusRequester,
                fieldType = AttributeType.PHONE,
                hintText = stringResource(R.string.et_phone)
            )

            // Email is also passed enabled = false, with an email keyboard and a 50 character cap.
            activity.EditableAddressField(
                label = stringResource(R.string.email_label),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                maxLength = 50,
                isMultiLine = true,
                enabled = false,
                currentText = viewModel.emailText.value,
                onTextChange = { viewModel.emailText.value = it },
                isEmailField = true,
                isPhoneField = false,
                isEditing = viewModel.isStateEditing.value,
                focusRequester = emailFocusRequester,
                fieldType = AttributeType.EMAIL,
                hintText = stringResource(R.string.et_email)
            )

            // Pin code gets a 6 character cap, a numeric keyboard and the view model itself; its
            // requester is also the fallback target of the event collector.
            activity.PinCodeField(
                label = stringResource(R.string.your_pin_code),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLength = 6,
                isMultiLine = false,
                enabled = true,
                currentText = viewModel.pincodeText.value,
                onTextChange = { viewModel.pincodeText.value = it },
                viewModel = viewModel,
                focusRequester = pinCodeFocusRequester
            )

            // The address fields from here down pass maxLength = null and hand over a separate
            // editText value from the view model alongside the current text and edit flag.
            activity.EditableAddressField(
                label = stringResource(R.string.flat_house_no_building_company),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = null,
                isMultiLine = false,
                enabled = true,
                currentText = addressTextState.value,
                onTextChange = { viewModel.addressText.value = it },
                isEditing = isEditingAddress.value,
                onEditModeChange = { viewModel.isAddressEditing.value = it },
                editText = viewModel.addressEditText.value,
                focusRequester = addressFocusRequester,
                fieldType = AttributeType.ADDRESS,
                hintText = stringResource(R.string.et_flat_number),
            )

            activity.EditableAddressField(
                label = stringResource(R.string.area_colony_street_sector_village),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = null,
                isMultiLine = false,
                enabled = true,
                currentText = areaTextState.value,
                onTextChange = { viewModel.areaText.value = it },
                isEditing = isEditingArea.value,
                onEditModeChange = { viewModel.isAreaEditing.value = it },
                editText = viewModel.areaEditText.value,
                focusRequester = addressFocusRequester,
                fieldType = AttributeType.AREA,
                hintText = stringResource(R.string.et_area_colony),
            )

            activity.EditableAddressField(
                label = stringResource(R.string.landmark),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = null,
                isMultiLine = false,
                enabled = true,
                currentText = landmarkTextState.value,
                onTextChange = { viewModel.landmarkText.value = it },
                isEditing = isEditingLandmark.value,
                onEditModeChange = { viewModel.isLandmarkEditing.value = it },
                editText = viewModel.landmarkEditText.value,
                focusRequester = addressFocusRequester,
                fieldType = AttributeType.LANDMARK,
                hintText = stringResource(R.string.et_landmark),
            )

            // City has its own requester, so a CITY event focuses this field.
            activity.EditableAddressField(
                label = stringResource(R.string.your_city),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = null,
                isMultiLine = false,
                enabled = true,
                currentText = cityTextState.value,
                onTextChange = { viewModel.cityText.value = it },
                isEditing = isEditingCity.value,
                onEditModeChange = { viewModel.isCityEditing.value = it },
                editText = viewModel.cityEditText.value,
                focusRequester = cityFocusRequester,
                fieldType = AttributeType.CITY,
                hintText = stringResource(R.string.et_city),
            )

            // State likewise has its own requester and is the target of STATE events.
            activity.EditableAddressField(
                label = stringResource(R.string.your_state),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                maxLength = null,
                isMultiLine = false,
                enabled = true,
                currentText = stateTextState.value,
                onTextChange = { viewModel.stateText.value = it },
                isEditing = isEditingStateField.value,
                onEditModeChange = { viewModel.isStateFieldEditing.value = it },
                editText = viewModel.stateEditText.value,
                focusRequester = stateFocusRequester,
                fieldType = AttributeType.STATE,
                hintText = stringResource(R.string.et_state),
            )

        }
    }


}
