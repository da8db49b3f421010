/*
 * Runs one of five unrelated click actions, picked by the integer id fixed at construction, and
 * casts the untyped target to the type that action needs. Id 0 starts a delayed refresh in a chat
 * fragment, 1 leaves player fullscreen, 2 clears the shared selections and closes a dialog, 3
 * opens a coupon entry dialog at the bottom of the screen, and any other id presses back on the
 * profile edit screen. If the target does not match its id, the click throws a ClassCastException.
 */
package app.chat.handlers

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.utils.AppUtils
import app.databinding2.CouponOfferBaseBinding
import app.emi.ActionClickListener
import app.emi.CouponCodeFragment
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.launchInFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.material.textfield.TextInputEditText
import com.caldanix.android.R
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity

class ClickHandler(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val fragment = target as ChatFragment
                // The refresh is started through the fragment's launchInFragment helper rather
                // than being run inside onClick.
                fragment.launchInFragment(DelayedRefreshRunner(fragment))
            }
            1 -> {
                val activity = target as IVSPlayerActivity
                activity.scheduleControlsHide()
                // Leaving fullscreen only rotates back when fullscreen had rotated the screen
                if (!activity.viewModel.fullscreenWithoutRotation) {
                    // When auto-rotate is on, sensor portrait still lets the device turn between
                    // the two portrait directions; otherwise the screen is locked to plain
                    // portrait.
                    activity.setRequestedOrientation(
                        if (activity.isAutoRotateEnabled()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    )
                    (activity.application as EventReporter).logEvent(
                        "exit_fullscreen",
                        AnalyticsConstants.classMetaData,
                        null
                    )
                }
                // exitFullscreen runs in both branches, so leaving a fullscreen that was entered
                // without rotation changes no orientation and logs nothing.
                activity.exitFullscreen()
            }
            2 -> {
                val dialog = target as androidx.appcompat.app.AlertDialog
                // The shared selection list is cleared before the dialog closes, so closing it
                // throws away the current picks.
                AppUtils.selectedItems.clear()
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as CouponCodeFragment
                val b: CouponOfferBaseBinding = fragment.binding
                // Whatever is already typed in the fragment's coupon field is copied into the
                // dialog's input below.
                val couponCode = b.couponInput.text.toString()
                // This view is null when the fragment has no activity, and the null checks below
                // then skip wiring the buttons.
                val view: View? = fragment.activity?.layoutInflater?.inflate(R.layout.custom_coupon_code_input_layout, null)
                val builder = AlertDialog.Builder(fragment.activity, R.style.Theme_Dialog)
                builder.setView(view)
                val customDialog: AlertDialog = builder.create()
                customDialog.setCancelable(true)
                val couponCodeEditText: TextInputEditText? = view?.findViewById(R.id.et_coupon_code)
                val result: String = AppUtils.appliedCouponCode
                if (!TextUtils.isEmpty(couponCode) && couponCodeEditText != null) {
                    couponCodeEditText.setText(couponCode)
                }
                if (view != null) {
                    // Done passes the input, fragment, view and dialog to ActionClickListener with
                    // action id 0; the !! requires the layout to contain et_coupon_code.
                    view.findViewById<View>(R.id.coupon_code_added_done)?.setOnClickListener(
                        ActionClickListener(couponCodeEditText!!, fragment, view, customDialog, 0)
                    )
                }
                if (view != null) {
                    view.findViewById<View>(R.id.coupon_code_added_cancel)?.setOnClickListener { v ->
                        AppUtils.hideKeyboard(v.context, view)
                        // Cancel hides the keyboard first and then dismisses the dialog.
                        customDialog.dismiss()
                    }
                }
                // The title feature and bottom gravity are set before show(), because a dialog's
                // window features cannot be requested once it is showing.
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                customDialog.window?.attributes?.gravity = Gravity.BOTTOM
                couponCodeEditText?.requestFocus()
                val inputMethod: InputMethodManager = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_FORCED brings up the keyboard for the focused coupon field as soon as the
                // dialog opens.
                inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                customDialog.show()
            }
            else -> {
                val activity = target as ProfileDetailEditActivity
                // Any id other than 0 to 3 ends up here.
                activity.onBackPressed()
            }
        }
    }
}
