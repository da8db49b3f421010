/*
 * Enables and colors the coupon fragment's apply label as the coupon text changes, and records
 * that the user typed.
 */
package app.emi

import android.text.Editable
import android.text.TextWatcher
import com.caldanix.android.R

class CouponTextWatcher(val fragment:CouponCodeFragment):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment?.run {
            // Set on every change, including clearing the field, and later reported when the offer
            // dialog closes.
            couponEntered = "yes"
            // Whitespace-only text such as "  " trims to empty, so the label stays disabled and
            // light.
            if (s.toString().trim().isNotEmpty()) {
                binding?.offerLabel?.run {
                    isEnabled = true
                    isClickable = true
                    setTextColor(context?.resources!!.getColor(R.color.apply_text_color))
                }
            } else {
                binding?.offerLabel?.run {
                    isEnabled = false
                    isClickable = false
                    setTextColor(context?.resources!!.getColor(R.color.apply_text_color_light))
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
