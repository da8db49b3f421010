/*
 * Holds every argument of a ProfileRevampActivity.PinCodeField call and replays them into that
 * composable with whichever Composer invoke receives.
 */
package app.profile2

import androidx.compose.runtime.Composer
import com.google.gson.internal.b_2
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import actions.ActionHandler
import app.util2.TextFieldStyle

class ProfileScreenLambda(
    private val activity: ProfileRevampActivity,
    private val label: String,
    private val textFieldStyle: TextFieldStyle,
    private val maxLength: Int?,
    private val enabled: Boolean,
    private val editing: Boolean,
    private val value: String,
    private val callback: (String) -> Unit,
    private val viewModel: ProfileViewModel,
    private val actionHandler: ActionHandler,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, and changed or 1 forces bit 0 on before b_2.e gets it: 4
        // becomes 5, while 5 stays 5.
        ProfileRevampActivity.PinCodeField(
            activity,
            label,
            textFieldStyle,
            maxLength,
            enabled,
            editing,
            value,
            callback,
            viewModel,
            actionHandler,
            composer,
            b_2.e(changed or 1),
        )
    }
}
