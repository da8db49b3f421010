/*
 * Each call re-issues a showEmptyState call from a stored modifier and two stored ints.
 */
package app.notification.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifiedComposableLambda(private val modifier: Modifier, private val changed: Int, private val default: Int) : Function2<Composer, Int, Unit> {
    // Re-invokes the composable when its scope is recomposed
    public override operator fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are unused; changed is passed with its lowest bit set.
        NotificationContent.showEmptyState(com.google.gson.internal.b_2.e(changed or 1), default, composer, modifier)
    }
}
