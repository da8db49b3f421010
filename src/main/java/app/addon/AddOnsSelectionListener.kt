/*
 * Callback taking (success, error). On success it flips the captured add-on's included flag in the
 * shared observable list and recomputes whether the detail view should show. On failure it shows
 * the given error, or a generic message when none is given.
 */
package app.addon

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.caldanix.android.R
import com.caldanix.android.models.response.AddOns
import core.utils.SdkUtils

class AddOnsSelectionListener(
    private val addOns: SnapshotStateList<AddOns>,
    private val addOn: AddOns,
    private val detailVisible: MutableState<Boolean>,
    private val context: Context
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, error: String?) {
        if (success) {
            val index = addOns.indexOf(addOn)
            if (index >= 0) {
                // The item is found by equality, so nothing changes if it is no longer in the
                // list. Any included value other than 0 becomes 0, and 0 becomes 1.
                val updatedAddOn = addOn.copy(included = if (addOn.included == 0) 1 else 0)
                addOns[index] = updatedAddOn
            }
            detailVisible.value = addOns.isNotEmpty() && addOns.any { it.included == 1 }
        } else {
            val errorMessage = error ?: context.getString(R.string.something_went_wrong)
            SdkUtils.showMessage(context, errorMessage)
        }
    }
}
