/*
 * Composable lambda with no content, shared as one Instance behind
 * FeedbackComposables.reasonCheckbox. With changed 2, masking with 0xb gives 2, so a skipping
 * composer skips.
 */
package app.solralix

import androidx.compose.runtime.Composer

class ReasonCheckboxLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Emits no content; only skips when nothing changed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val Instance = ReasonCheckboxLambda()
    }
}
