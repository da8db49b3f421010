package app.dispatch4

import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.setVisible
import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Observer that toggles visibility of the key notes root layout.
 * Visible only when the observed value is true, auto quality is off,
 * live loading is on and autoplay is enabled.
 */
class KeyNotesVisibilityHandler(
    private val activity: IVSPlayerActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The binding must still exist, otherwise the non-null assertion throws.
        val nonNullBinding = activity.binding!!
        val keyNotesRoot: ConstraintLayout = nonNullBinding.keyMomentsLayout.keyNotesRoot
        // Comparing with false and true makes an unset (null) value fail its check, so the panel
        // stays hidden.
        val visibleFlag = value &&
                activity.viewModel.isAutoQualityLiveData.value == false &&
                activity.viewModel.isLiveLoading.value == true &&
                activity.viewModel.isAutoPlayEnabled
        keyNotesRoot.setVisible(visibleFlag)
    }
}
