/*
 * Tags the back icon for UI tests: applying the shared instance sets the test tag backIcon and
 * exposes test tags as resource ids.
 */
package app.comments.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
class BackIconSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "backIcon"
        semantics.testTagsAsResourceId = true
    }

    companion object {
        /**
         * One shared instance, so every composition passes the very same semantics object.
         */
        val BACK_ICON_SEMANTICS = BackIconSemantics();
    }
}
