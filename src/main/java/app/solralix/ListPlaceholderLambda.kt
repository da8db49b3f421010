/*
 * Composable lambda over a list that emits no content, shared as one Instance behind
 * FeedbackComposables.listPlaceholder.
 */
package app.solralix

import androidx.compose.runtime.Composer

class ListPlaceholderLambda : Function3<List<*>, Composer, Int, Unit> {
    override fun invoke(list: List<*>, composer: Composer, changed: Int) {
        // Renders nothing for the given items.
    }

    companion object {
        @JvmField
        val Instance = ListPlaceholderLambda()
    }
}
