/*
 * Click handler for the offers entry: it filters the current pack's offers by the chosen quantity,
 * places them in the coupon sheet's shared static field, creates and shows that sheet, then
 * records the tap.
 */
package app.briravio

import android.view.View
import app.emi.CouponCodeFragment
import com.caldanix.android.activities.ui.pack.PackageActivity

/** Opens the coupon-code sheet and filters offers for the current selection. */
class OffersClickHandler(private val activity: PackageActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val selectedPack = activity.viewModel.currentPack
        val offers = PackageActivity.filterOffers(
            activity.viewModel.quantity,
            selectedPack.offers,
        )
        // The offers are set before the fragment is created and shown, so the sheet sees this
        // pack's list and not an earlier one.
        CouponCodeFragment.offers = offers
        val fragment = CouponCodeFragment()
        fragment.show(activity.supportFragmentManager, fragment.tag)
        activity.trackOfferTapped(activity)
    }
}
