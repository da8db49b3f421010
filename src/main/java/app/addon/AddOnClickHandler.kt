/*
 * Acts as a function value that, when called, asks the view model to update the add-on this
 * handler was built with, passing the shared list, the loading flag and the context through a new
 * selection listener.
 */
package app.addon

import android.content.Context
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.alsalor.ui.AlsalorViewModel

/**
 * Helper class to handle addon card click with context
 */
class AddOnClickHandler(
    private val viewModel: AlsalorViewModel,
    private val addOn: AddOns,
    private val addOnsState: androidx.compose.runtime.snapshots.SnapshotStateList<AddOns>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val context: Context
) : (AddOns) -> Unit {
    override fun invoke(addOns: AddOns) {
        // Only 1 stays 1; any other included value, such as 0 or 2, is sent as 0.
        val included = if (addOn.included == 1) 1 else 0
        viewModel.updateAddOn(
            addOn.courseId,
            included,
            AddOnsSelectionListener(
                addOnsState,
                addOn,
                loadingState,
                context
            )
        )
    }
}
