/*
 * Toggles the EMI pack choice when the sheet's checkbox is tapped. The icon changes at once, based
 * on the state before the toggle. A coroutine then flips isPackLoaded, sets quantity and posts the
 * loading state. After a pause it logs an analytics event, only when the pack was checked, and
 * closes the sheet.
 */
package app.emi

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.briravio.BriraVioViewModel
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.Emi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmiCheckListener(val checkBox: AppCompatImageView, val bottomSheet: EmiBottomSheet, val viewModel: BriraVioViewModel, val emis:List<Emi>):View.OnClickListener{
    override fun onClick(v: View?) {
        checkBox.background = if(viewModel.isPackLoaded.not()) checkBox.context.resources?.getDrawable(R.drawable.ic_check_box_checked) else  checkBox.context.resources?.getDrawable(R.drawable.ic_check_box_un_checked)
        // Runs in the sheet's lifecycleScope, so if the sheet is destroyed during the delay, the
        // tracking and dismiss are cancelled.
        bottomSheet.lifecycleScope.launch {
            viewModel.isPackLoaded = viewModel.isPackLoaded.not()
            // Checking EMI sets quantity to 2 and unchecking sets it to 1, before the screen redraws on loadingLiveData.
            viewModel.quantity = if(viewModel.isPackLoaded) 2 else 1
            viewModel.loadingLiveData.value = viewModel.isPackLoaded
            delay(800)

            if(viewModel.isPackLoaded) {
                val pack = viewModel.currentPack
                // Reads emis[0], so checking needs at least one EMI entry.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.EmiChecked("package_screen",pack.courseId,pack.packId,pack.packageName, emis[0].emiValue.toString()))
            }

            bottomSheet.dismiss()
        }
    }

}
