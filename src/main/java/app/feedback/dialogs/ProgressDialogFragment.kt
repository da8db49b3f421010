/*
 * Shows the progress_dialog layout in an AlertDialog styled MainAlertDialog that the user cannot
 * cancel. The width is set to the screen width minus 120 dp. onCreateDialog builds the dialog
 * first, onCreateView then turns off cancellation on it, and onResume sets the window size every
 * time the fragment resumes.
 */
package app.feedback.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.utils.AppUtils
import com.caldanix.android.R

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: AlertDialog? = null
        // Without an activity the dialog stays null, and the return throws IllegalStateException.
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.MainAlertDialog)
            val inflater: LayoutInflater = requireActivity().layoutInflater
            builder.setView(inflater.inflate(R.layout.progress_dialog, null))
            // Create the AlertDialog object and return it
            dialog = builder.create()
        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The width is recomputed on every resume from the current display metrics, and the height
        // wraps content.
        dialog?.window?.setLayout(requireContext().resources.displayMetrics.widthPixels - AppUtils.dpToPx(120).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
