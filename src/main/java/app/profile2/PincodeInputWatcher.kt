/*
 * Handles each edit of the pincode field: it forwards the text to callback subject to an optional
 * length limit, and starts a lookup once six characters are entered.
 */
package app.profile2

import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import androidx.lifecycle.viewModelScope
import flows.FlowBuilder

class PincodeInputWatcher(
    private val maxLength: Int?,
    private val callback: (String) -> Unit,
    private val viewModel: ProfileViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // With no limit, every value is forwarded. With a limit, only values no longer than it are
        // forwarded, but any non-empty value clears isPincodeEditing. For example, with a limit of
        // 6, "1234567" is not forwarded yet still clears the flag.
        if (maxLength == null) {
            callback(value)
        } else {
            if (maxLength >= value.length) {
                callback(value)
            }
            if (value.length > 0) {
                viewModel.isPincodeEditing.value = false
            }
        }
        // A six-digit pincode is looked up; one that fails the digits check flags the field
        if (value.length == 6 && viewModel.userModel != null) {
            if (viewModel.digitsRegex.matches(value)) {
                // Parsing drops leading zeros, so "012345" is requested as 12345.
                val pincode = Integer.parseInt(value)
                val pincodeFlow = FlowBuilder.create(PinCodeRequestCoroutine(viewModel, pincode, null))
                l8_2.E(l8_2.F(PinCodeResponseCoroutine(viewModel, null), pincodeFlow), viewModel.viewModelScope)
            } else {
                // Six characters that fail digitsRegex flag the field for editing and submit it
                // instead of starting a lookup.
                viewModel.isPincodeEditing.value = true
                viewModel.submitEditedField()
            }
        }
    }
}
