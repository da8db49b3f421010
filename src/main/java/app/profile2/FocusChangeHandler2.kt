package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

/**
 * Focus-change callback built for the single field given by focusKey.
 */
class FocusChangeHandler2(
    private val viewModel: ProfileViewModel,
    private val focusKey: FieldKey
) : (g2.x_2) -> Unit {

    override fun invoke(focusState: g2.x_2) {
        // The focus state is read, but the result is not acted on
        focusState.a()
    }
}
