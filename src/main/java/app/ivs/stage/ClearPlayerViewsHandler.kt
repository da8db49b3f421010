/*
 * On true, removes every view from the screen-share player container and requests a redraw; false
 * leaves it untouched.
 */
package app.ivs.stage

internal class ClearPlayerViewsHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(remove: Boolean) {
        if (remove) {
            fragment.binding.screenSharePlayer.run {
                removeAllViews()
                invalidate()
            }
        }
    }
}
