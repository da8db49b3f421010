package app.utils

import android.widget.TextView
import com.caldanix.android.R

/** Shows the server-error explanation in the text view. */
fun TextView.setServerErrorText() = setText(R.string.server_error_description)
