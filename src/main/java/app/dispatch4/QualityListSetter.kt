/*
 * Replaces the quality selector's items with the received list; a non-List argument throws
 * ClassCastException.
 */
package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

class QualityListSetter(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val list = p1 as List<*>
        activity.run {
            qualitySelector.items = list
        }
    }
}
