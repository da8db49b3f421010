/*
 * Function object that, when invoked, asks the view model to update the add-on given at
 * construction, by its course id, with a toggle handler built from the callback, that add-on and
 * the context.
 */
package app.addon

import android.content.Context
import com.caldanix.android.models.response.AddOns
import com.caldanix.android.alsalor.ui.AlsalorViewModel

class AddOnSelectAction(
    private val viewModel: AlsalorViewModel,
    private val addOns: AddOns,
    private val callback: a2.u_2<AddOns>,
    private val context: Context
) : (AddOns) -> Unit {
    override fun invoke(selectedAddOn: AddOns) {
        val courseId = addOns.courseId
        val handler = AddOnToggleHandler(callback, addOns, context)
        viewModel.updateAddOn(courseId, 1, handler)
    }
}
