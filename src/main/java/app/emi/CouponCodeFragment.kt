package app.emi

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.briravio.BriraVioViewModel
import app.contentui.SingleUseValue
import app.databinding2.CouponOfferBaseBinding
import app.databinding2.OfferBinding
import app.utils.AppUtils
import com.caldanix.android.R
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.Offers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

/**
 * The package screen's offers sheet: the offers for the selected pack, each with apply (or remove,
 * for the one applied), and a field to type a code. Applying validates the code through the
 * package view model; the package screen shows the result.
 */
class CouponCodeFragment : BottomSheetDialogFragment() {

    /** Shared by every instance: set before the sheet is created. */
    companion object {
        var offers: List<Offers> = emptyList()
    }

    lateinit var binding: CouponOfferBaseBinding

    val viewModel: Lazy<BriraVioViewModel> = lazy { (requireActivity() as PackageActivity).viewModel }

    /** "yes" once anything was typed into the code field, for the dismiss event. */
    var couponEntered = "no"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.offer_bottom_sheet, container, false)
        binding.couponInput.addTextChangedListener(CouponTextWatcher(this))
        binding.couponInput.setOnClickListener { showCouponInputDialog() }
        binding.offerLabel.setOnClickListener { showCouponInputDialog() }
        binding.closeIcon.setOnClickListener {
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OfferDismissed("package_screen", couponEntered))
            dismiss()
        }
        for (offer in offers) {
            val row = DataBindingUtil.inflate<OfferBinding>(inflater, R.layout.custom_package_offer, binding.footerLayout, false)
            row.tvOfferName.text = offer.couponCode
            row.tvOfferDes.text = offer.couponDesc
            val applied = offer.couponCode == viewModel.value.referralCode
            row.tvApplyOffer.visibility = if (applied) View.GONE else View.VISIBLE
            row.tvRemoveOffer.visibility = if (applied) View.VISIBLE else View.GONE
            row.tvApplyOffer.setOnClickListener(OfferApplyListener(this, viewModel.value, offer))
            row.tvRemoveOffer.setOnClickListener {
                viewModel.value.offersLiveData.value = SingleUseValue(offer)
                dismiss()
            }
            binding.footerLayout.addView(row.root)
        }
        return binding.root
    }

    /** The code-entry dialog: pre-filled with what the sheet's field holds, keyboard open. */
    private fun showCouponInputDialog() {
        val view = layoutInflater.inflate(R.layout.custom_coupon_code_input_layout, null)
        val dialog = AlertDialog.Builder(activity, R.style.Theme_Dialog).setView(view).create()
        dialog.setCancelable(true)
        val input: TextInputEditText = view.findViewById(R.id.et_coupon_code)
        val typed = binding.couponInput.text.toString()
        if (typed.isNotEmpty()) input.setText(typed)
        view.findViewById<View>(R.id.coupon_code_added_done).setOnClickListener { applyTypedCode(input, view, dialog) }
        view.findViewById<View>(R.id.coupon_code_added_cancel).setOnClickListener {
            AppUtils.hideKeyboard(it.context, view)
            dialog.dismiss()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        input.requestFocus()
        (view.context.getSystemService(InputMethodManager::class.java))
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        dialog.show()
    }

    /** A blank code only marks the field; otherwise it is validated (online) and the sheet closes. */
    private fun applyTypedCode(input: TextInputEditText, keyboardView: View, dialog: AlertDialog) {
        val text = input.text.toString().trim { it <= ' ' }
        if (text.isEmpty()) {
            input.error = resources.getString(R.string.coupon_code_required)
            return
        }
        binding.couponInput.setText(text)
        AppUtils.hideKeyboard(input.context, keyboardView)
        dialog.dismiss()
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showToast(requireActivity(), "Please connect to internet", 0)
            return
        }
        viewModel.value.validateCoupon(text, "yes", "")
        dismiss()
    }
}
