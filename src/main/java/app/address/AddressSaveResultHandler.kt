/*
 * Turns the outcome of an address save into feedback on the given AddressBottomSheet. Error and
 * Failure results show their message as a toast, set PaymentSelectionActivity.addressCompleted to
 * false only if it has no value yet, and dismiss the sheet. Success stores a confirmation flag in
 * the app preferences, asks the sheet's listener to reload payment data, shows a confirmation
 * toast and dismisses the sheet.
 */
package app.address

import app.utils.AppUtils
import app.core.ApiResult
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.activities.ui.pack.models.UpdateAddressDetails

// Handles the result of saving the address: shows a toast, notifies the listener on
// success and dismisses the fragment.
class AddressSaveResultHandler(private val addressBottomSheet: AddressBottomSheet) :
    (ApiResult<UpdateAddressDetails?>?) -> Unit {
    /**
     * A null result, or an ApiResult that is none of Error, Failure or Success, matches no branch.
     * Nothing changes and the sheet stays open.
     */
    override fun invoke(result: ApiResult<UpdateAddressDetails?>?) {
        if (result is ApiResult.Error) {
            AppUtils.showToast(
                addressBottomSheet.requireContext(),
                result.message,
                android.widget.Toast.LENGTH_SHORT
            )
            // An existing true or false is kept; only an unset value becomes false.
            val visibility = PaymentSelectionActivity.addressCompleted
            if (visibility.value == null) {
                visibility.value = false
            }
            addressBottomSheet.dismiss()
            return
        }

        if (result is ApiResult.Failure) {
            val visibility = PaymentSelectionActivity.addressCompleted
            if (visibility.value == null) {
                visibility.value = false
            }
            AppUtils.showToast(
                addressBottomSheet.requireContext(),
                result.cause.localizedMessage,
                android.widget.Toast.LENGTH_SHORT
            )
            addressBottomSheet.dismiss()
            return
        }

        if (result is ApiResult.Success) {
            val controller = AppController.getInstance()
            val editor = controller.preferences.editor
            editor.putBoolean("address_update_confirm", true)
            editor.commit()
            val listener = addressBottomSheet.listener
            // With no listener the reload is skipped, but the flag is still saved and the sheet
            // still dismissed.
            listener?.reloadPaymentData()
            AppUtils.showToast(
                addressBottomSheet.requireContext(),
                "Address saved successfully",
                android.widget.Toast.LENGTH_SHORT
            )
            addressBottomSheet.dismiss()
        }
    }
}
