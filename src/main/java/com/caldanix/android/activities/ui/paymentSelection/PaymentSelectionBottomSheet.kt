package com.caldanix.android.activities.ui.paymentSelection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.databinding2.InfoCardBinding
import app.analytics.AnalyticsTracker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.CoursePurchase

import kotlin.properties.Delegates

/**
 * Price breakdown sheet. It reads the companion values, assigned before it is shown.
 */
class PaymentSelectionBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: InfoCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, so the style is set here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InfoCardBinding.inflate(inflater, container, false)
        binding.icon.setOnClickListener { dismiss() }
        // Both values are unset when the system restores the sheet in a new process; the sheet
        // then opens empty (the callers set the two together, so paymentType is read only with it).
        val coursePurchase = coursePurchase ?: return binding.root
        binding.footerText.text="₹ ${coursePurchase.sellingPrice}"
        binding.titleText.text= "₹ ${coursePurchase.basePrice}"
        binding.icon.setOnClickListener { dismiss() }
        // Only paymentType 2 changes this label; any other value keeps the layout text.
        if(paymentType==2){
            binding.actionText.text= "EMI Payable"
        }
        // The discount row is made visible only when a coupon is applied.
        if (coursePurchase.couponCode!=null)
        {
            binding.detailText.text="Discount(${coursePurchase.couponCode})"
            binding.subtitleText.text= "₹ ${coursePurchase.finalDiscount}"
            binding.container.visibility=View.VISIBLE
        }
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.ViewDetails(
                screenName = "payment_selection",
                sourceScreen = "choose_payment_method"
            )
        )


        return binding.root
    }

    companion object{
        /**
         * Shared by every instance; the last assignment wins. Reading paymentType before it is
         * assigned throws.
         */
        var coursePurchase:CoursePurchase? = null
        var paymentType:Int  by Delegates.notNull()
    }
}
