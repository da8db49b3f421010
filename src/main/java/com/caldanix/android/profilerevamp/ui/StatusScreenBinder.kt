/*
 * Fills the inflated no-internet view for the current status and wires its retry button. The view
 * is first hidden through SnackbarUtils. It is shown again for INTERNET or ERROR with the matching
 * title text; any other status leaves it hidden. The retry listener is set on each call and asks
 * the activity's viewModel to fetch the profile again.
 */
package com.caldanix.android.profilerevamp.ui

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.caldanix.android.R

import app.core.Resource.Status as ResourceStatus
import app.utils.SnackbarUtils

class StatusScreenBinder(
    private val status: ResourceStatus,
    private val activity: ProfileRevampActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        SnackbarUtils.hide(view)
        when (status) {
            ResourceStatus.INTERNET -> {
                SnackbarUtils.show(view)
                view.findViewById<TextView>(R.id.no_internet_title)
                    .setText(R.string.no_internet_message)
                view.findViewById<TextView>(R.id.no_internet_description)
                    .setText(R.string.no_internet_description)
            }
            ResourceStatus.ERROR -> {
                SnackbarUtils.show(view)
                view.findViewById<TextView>(R.id.no_internet_title)
                    .setText(R.string.server_error_message)
                // For ERROR only the title text changes; the description view is shown with the
                // text it already has.
                SnackbarUtils.show(view.findViewById<TextView>(R.id.no_internet_description))
            }
            else -> {}
        }
        // The listener is set whatever the status, replacing any earlier one. A fetch that emits
        // LOADING brings the form back.
        view.findViewById<Button>(R.id.retry_button).setOnClickListener {
            activity.viewModel.fetchProfile()
        }
    }
}
