/*
 * Supplies a reusable semantics block that passes the receiver and the "bottom_bar_camera_icon"
 * tag to SemanticsTags.applyTestTag.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object BottomBarCameraSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsTags.applyTestTag(semantics, "\$this\$semantics", semantics, "bottom_bar_camera_icon", semantics)
    }

}
