/*
 * Function object that passes each Boolean it receives to setControlsVisible on the activity.
 */
package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

class BooleanToggleHandler(
    private val activity: IVSPlayerActivity
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        activity.setControlsVisible(visible)
    }
}
