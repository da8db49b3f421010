package com.caldanix.android.customview.otpview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import app.otp.OtpCallback

/**
 * A six-digit OTP entry. Typing reports an interaction; the sixth digit, typed or set, submits the
 * OTP to the listener.
 */
class OtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
    }
    private val normalColor = input.currentTextColor
    private var listener: OtpCallback? = null

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val callback = listener ?: return
                callback.showResendPrompt()
                if (s.length == OTP_LENGTH) callback.submitOtp(s.toString())
            }
        })
    }

    val otp: String?
        get() = input.text?.toString()

    fun setOtpListener(listener: OtpCallback) {
        this.listener = listener
    }

    /** Setting the code already shown changes nothing, so it is not submitted twice. */
    fun setOTP(otp: String) {
        if (otp != input.text.toString()) input.setText(otp)
    }

    /** Clears the error state; the code stays (setOTP("") empties it). */
    fun clear() {
        resetState()
    }

    fun showError() {
        input.setTextColor(Color.RED)
    }

    fun resetState() {
        input.setTextColor(normalColor)
    }

    companion object {
        const val OTP_LENGTH = 6
    }
}
