/*
 * Callable that stores the picked add-on in shared Compose state before running the confirm
 * callback.
 */
package app.addon

import androidx.compose.runtime.MutableState
import com.caldanix.android.models.response.AddOns

class AddOnSelectedHandler(
    private val selectedAddOn: MutableState<AddOns?>,
    private val onConfirm: () -> Unit
) :
    (AddOns) -> Unit {
    override fun invoke(addOn: AddOns) {
        selectedAddOn.value = addOn
        onConfirm()
    }

}
