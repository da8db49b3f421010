/*
 * Composable button content that shows the fixed text Send in white. It is shared as one Instance
 * behind FeedbackComposables.sendButtonLabel.
 */
package app.solralix

import app.bridge.ColorConstants
import app.compose.TextComponents
import app.layout.insets.ThreeLineListItem
import androidx.compose.runtime.Composer

class SendButtonLambda : Function3<ThreeLineListItem, Composer, Int, Unit> {
    override fun invoke(buttonScope: ThreeLineListItem, composer: Composer, changed: Int) {
        val text = "Send"
        // Skips only when the change bits masked by 0x51 equal 16 and the composer can skip. For
        // example, changed 80 gives 80 and 0x51 = 80, so the label is redrawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextComponents.text(
                text, null, ColorConstants.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                390,
                0,
                131066
            )
        }
    }

    companion object {
        @JvmField
        val Instance = SendButtonLambda()
    }
}
