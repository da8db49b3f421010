/*
 * Click handler for filter two: closes the popup, publishes index 2 to the shared view model only
 * when it changes, and shows the filter indicator.
 */
package app.liveclass

import android.view.View

class FilterTwoClickListener(
    private val fragment: RenleRelScheduleFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.popupWindow?.dismiss()

        if (fragment.lastTabIndex != 2) {
            fragment.lastTabIndex = 2
            fragment.sharedViewModel.selectedIndexState.value = 2
        }

        fragment.binding.selectedFilter.visibility = View.VISIBLE
    }
}
