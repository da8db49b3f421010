/*
 * Shows the feed_back_success_dialog layout in an AlertDialog styled MainAlertDialog that the user
 * cannot cancel, then closes it from code. onCreateDialog builds the dialog and subscribes to the
 * view model's resultEvent, so an event with a value dismisses it. onCreateView then blocks
 * cancellation, and onResume sizes the window. onResume also starts a three-second timer that
 * dismisses the dialog if the fragment is still attached. The view model's optional dismissTimer
 * is started from both onCreateDialog and onViewCreated.
 */
package app.feedback.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.utils.AppUtils
import com.caldanix.android.R
import com.caldanix.android.utils.feedback.ui.dialogs.FeedBackSuccessDialogViewModel

class FeedBackSuccessDialogFragment : HiltBaseFragment() {
    companion object {
        const val defaultFlag = 0

        fun show(activity: android.app.Activity, fragmentManager: androidx.fragment.app.FragmentManager) {
            // Each call creates a new instance and shows it on the given manager under a fixed
            // tag.
            FeedBackSuccessDialogFragment().show(fragmentManager, "FeedBackSuccessDialogFragment")
        }
    }
    private val viewModel: FeedBackSuccessDialogViewModel by viewModels()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog? = null
        // Without an activity the builder is skipped, and the null dialog makes the final return
        // throw IllegalStateException.
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.MainAlertDialog)
            val inflater: LayoutInflater = requireActivity().layoutInflater
            builder.setView(inflater.inflate(R.layout.feed_back_success_dialog, null))
            // Create the AlertDialog object and return it
            dialog = builder.create()
        }
        // No content view is returned, so onViewCreated never runs; observe on the fragment instead.
        viewModel.resultEvent.observe(this) { position ->
            position?.take()?.let {
                dismiss()
            }
        }
        // dismissTimer is nullable on the view model, so it starts only when the view model
        // supplies one.
        viewModel.dismissTimer?.start()
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns off back-press and outside-touch dismissal, so only code can close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Width is the screen width minus AppUtils.dpToPx(60) and height wraps content; for
        // example, a 1080 px screen with dpToPx(60) returning 180 gives 900 px.
        dialog?.window?.setLayout(requireContext().resources.displayMetrics.widthPixels - AppUtils.dpToPx(60).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Finishes once after 3000 ms, and its 1000 ms ticks do nothing; each onResume starts a
        // fresh timer.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {


                // Skipped when the fragment is detached or its state is already saved, so a timer
                // that outlives the fragment does nothing.
                if (activity != null && isAdded && !isStateSaved) {
                    dismissAllowingStateLoss()
                }


            }
        }.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so this observer is removed when the fragment's view is
        // destroyed.
        viewModel.resultEvent.observe(viewLifecycleOwner) { position ->
            position?.take()?.let {
                dismiss()
            }
        }
        viewModel.dismissTimer?.start()
    }
}
