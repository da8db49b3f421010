/*
 * Function object that, when applied to a semantics receiver, attaches the given LayoutInfo
 * through LayoutSemantics.setLayoutInfo.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ui.constraint.LayoutInfo
import ui.constraint.LayoutSemantics

class SemanticsApplier(private val config: LayoutInfo) : (SemanticsPropertyReceiver) -> Unit {

    override operator fun invoke(semantics: SemanticsPropertyReceiver) = LayoutSemantics.setLayoutInfo(semantics, config)
}
