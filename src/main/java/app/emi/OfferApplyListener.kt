/*
 * Applies a listed offer's coupon through the view model, then closes the coupon fragment.
 */
package app.emi

import android.view.View
import app.briravio.BriraVioViewModel
import app.utils.AppUtils
import com.caldanix.android.models.response.Offers

class OfferApplyListener(
    val fragment: CouponCodeFragment,
    val viewModel: BriraVioViewModel,
    val offer:Offers,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment?.run {
            fragment?.activity?.let {
                with(this@OfferApplyListener.viewModel) {
                    if (AppUtils.isNetworkAvailable(it).not()) {
                        AppUtils.showToast(it, "Please connect to internet", 0)
                        // Returning here skips dismiss(), so the fragment stays open behind the
                        // toast.
                        return
                    } else
                        validateCoupon(offer.couponCode, "no", offer.couponType)
                }
            }
            fragment.dismiss()
        }
    }
}
