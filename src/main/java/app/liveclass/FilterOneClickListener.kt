/*
 * Click handler for filter one: closes the popup, publishes index 1 to the shared view model only
 * when it changes, and shows the filter indicator.
 */
package app.liveclass

import android.view.View

class FilterOneClickListener(
    private val fragment: RenleRelScheduleFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.popupWindow?.dismiss()

        if (fragment.lastTabIndex != 1) {
            fragment.lastTabIndex = 1
            fragment.sharedViewModel.selectedIndexState.value = 1
        }

        fragment.binding.selectedFilter.visibility = View.VISIBLE
    }
}
