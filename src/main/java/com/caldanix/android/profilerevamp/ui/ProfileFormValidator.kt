/*
 * Checks the profile form's texts held in ProfileViewModel when the update button is pressed, and
 * submits them only if every check passes. Each failed check raises that field's editing flag,
 * which the screen reads as its error state, and sets the field's message. The flags are only ever
 * set true here; the fields' edit callbacks clear them. The result is always reported to the
 * model. Only when no check failed is loading turned on and the submit result passed to
 * onProfileSubmitted.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * UpdateButton builds a new instance on each composition and passes it as the button's onClick, so
 * each press runs invoke once.
 */
class ProfileFormValidator(private val model: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        // Becomes true when any check fails, and no later check resets it.
        var hasError = false
        if (model.nameText.trim().isEmpty()) {
            model.isNameEditing.value = true
            model.nameErrorText = "Enter valid name"
            hasError = true
        }
        if (model.nameText.trim().isEmpty() || model.nameText.trim().length < 3) {
            model.isNameEditing.value = true
            model.nameErrorText = "Enter valid name"
            hasError = true
        }
        // This runs after the length checks, so when both fail the regex message replaces the
        // earlier one. The last failing check of a field decides its text.
        if (!model.nameRegex.matches(model.nameText.trim())) {
            model.isNameEditing.value = true
            model.nameErrorText = "Name must only contain alphabets"
            hasError = true
        }

        // The pincode needs exactly six characters after trimming, which matches PinCodeField's
        // six-character cap. No message is set, because that field shows a fixed string resource.
        if (model.pincodeText.trim().isEmpty() || model.pincodeText.trim().length != 6) {
            model.isPincodeEditing.value = true
            hasError = true
        }
        if (model.addressText.trim().isEmpty() || model.addressText.trim().length < 3) {
            model.isAddressEditing.value = true
            model.addressErrorText = "Enter valid address"
            hasError = true
        }
        if (model.areaText.trim().isEmpty() || model.areaText.trim().length < 3) {
            model.isAreaEditing.value = true
            model.areaErrorText = "Enter valid area"
            hasError = true
        }
        if (model.cityText.trim().isEmpty() || model.cityText.trim().length < 3) {
            model.isCityEditing.value = true
            model.cityErrorText = "Enter valid city name"
            hasError = true

        }
        // City and state are matched against model.addressRegex. Because this follows the length
        // check, its message wins when both fail.
        if (!model.addressRegex.matches(model.cityText.trim())) {
            model.isCityEditing.value = true
            model.cityErrorText = "City must only contain alphabets"
            hasError = true
        }
        if (model.stateText.trim().isEmpty() || model.stateText.trim().length < 3) {
            model.isStateFieldEditing.value = true
            model.stateErrorText = "Enter valid state name"
            hasError = true
        }

        if (!model.addressRegex.matches(model.stateText.trim())) {
            model.isStateFieldEditing.value = true
            model.stateErrorText = "State must only contain alphabets"
            hasError = true

        }

        // This is launched on every press, whether or not a check failed, and before the submit
        // below starts.
        model.viewModelScope.launch {
            model.onValidationResult(hasError)
        }

        // When every check passes, loading is turned on first so the indicator covers the submit.
        // The flow emits one value, the result of submitEditedField, and onProfileSubmitted
        // receives it in the model's scope.
        if (!hasError) {
            model.setLoading(true)
            flow { emit(model.submitEditedField()) }
                .onEach { model.onProfileSubmitted(it) }
                .launchIn(model.viewModelScope)
        }


    }
}
