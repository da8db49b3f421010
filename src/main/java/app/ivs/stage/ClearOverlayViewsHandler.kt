/*
 * On true, removes every child of the screen-share player container except the first; for example,
 * with 3 children, indices 1 and 2 go.
 */
package app.ivs.stage

internal class ClearOverlayViewsHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(remove: Boolean) {
        if (remove) {
            fragment.binding.screenSharePlayer.run {
                if (childCount != 0) {
                    removeViews(1, childCount - 1)
                }
            }
        }
    }
}
