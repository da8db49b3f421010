/*
 * Reacts to a nullable flag: only an explicit true launches a player reset in the activity's
 * lifecycle scope, while false and null do nothing.
 */
package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PlaybackFlagObserver(
        val activity: IVSPlayerActivity
    ) : (Boolean?) -> Unit {
        override fun invoke(flag: Boolean?) {
            if (flag == true) activity.lifecycleScope.launch { activity.resetPlayerState() }
        }
    }
