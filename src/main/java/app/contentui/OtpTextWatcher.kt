/*
 * Each public constructor adapts a different listener to one (Int) -> Unit, so the watcher calls
 * that listener's method with the code.
 */
package app.contentui

import android.text.Editable
import android.text.TextWatcher
import callbacks.AddressCallback
import listeners.ProfileResponseListener

/** Watches a pin-code field: once six digits are typed, the screen's pin-code lookup starts for them. */
class OtpTextWatcher private constructor(private val onPinCode: (Int) -> Unit) : TextWatcher {
    constructor(listener: AddressCallback) : this(listener::onSubmit)
    constructor(listener: callback.ApiCallback) : this(listener::onRequestStarted)
    constructor(listener: ProfileResponseListener) : this(listener::onServerError)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim() ?: return
        // Trimming lets " 123456 " through as 123456; a leading zero is lost, so "012345" gives
        // 12345. Any later edit that still leaves six digits fires again.
        if (text.length == 6 && text.all { it.isDigit() }) onPinCode(text.toInt())
    }
}
