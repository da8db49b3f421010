/*
 * Opens the EMI bottom sheet from an EMI list response. The loader is shown while loading and
 * hidden on every other status. The sheet reads its view model and list from static fields, so
 * both are assigned before a new sheet is shown.
 */
package com.caldanix.android.activities.ui.pack

import com.caldanix.android.models.response.Emi
import app.emi.EmiBottomSheet
import app.core.Resource
import app.core.Resource.Status as ApiStatus

class EmiSheetObserver(private val activity: PackageActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            ApiStatus.INTERNET -> {
                activity.hideLoader()
            }
            ApiStatus.LOADING -> {
                activity.showLoader()
            }
            // success and error responses both open the EMI sheet with the returned list
            else -> {
                activity.hideLoader()
                @Suppress("UNCHECKED_CAST")
                EmiBottomSheet.viewModel = activity.viewModel
                // The payload must be non-null; with null data the !! throws before any sheet is
                // created.
                EmiBottomSheet.emi = resource.data!! as List<Emi>
                EmiBottomSheet().also { it.show(activity.supportFragmentManager, it.tag) }
            }
        }
    }
}
