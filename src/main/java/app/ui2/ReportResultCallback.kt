/*
 * Handles the report result. True dismisses the dialog and shows a success toast. False flips the
 * dialog back to its first child and shows an error toast.
 */
package app.ui2

import android.widget.Toast
import app.resources.StringIds

class ReportResultCallback(
    val dialog: ReportDialogFragment
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        val shouldDismiss = success
        val fragment = dialog
        if (shouldDismiss) {
            fragment.dismiss()
            Toast.makeText(
                fragment.requireContext(),
                StringIds.successfull_reported,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // binding!! requires the dialog's view to still exist when a failure arrives.
            fragment.binding!!.viewFlipper.displayedChild = 0
            Toast.makeText(
                fragment.requireContext(),
                StringIds.something_went_wrong_ivs,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
