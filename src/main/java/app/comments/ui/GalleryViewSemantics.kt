/*
 * Tags the gallery card for UI tests: applying the shared instance sets the test tag galleryView
 * and exposes test tags as resource ids.
 */
package app.comments.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
class GalleryViewSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "galleryView"
        semantics.testTagsAsResourceId = true
    }

    companion object {
        /**
         * One shared instance, so every composition passes the very same semantics object.
         */
        val GALLERY_VIEW_SEMANTICS = GalleryViewSemantics();
    }
}
