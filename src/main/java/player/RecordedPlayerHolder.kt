package player

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import app.chat.ui.SizeModel
import app.chat.ui.applyVideoSize
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerView

/**
 * Holds the recording's (DVR) player view: loads the recording, sets the quality the viewer picked
 * and fits the video to its parent.
 */
class RecordedPlayerHolder(val playerView: PlayerView, isRealTimeEnabled: Boolean) : DefaultLifecycleObserver {
    val player: Player get() = playerView.player
    val view: View get() = playerView

    val duration: Long get() = player.duration

    fun loadStream(url: String, isLive: Boolean?) {
        player.load(Uri.parse(url))
    }

    /** A name the stream doesn't offer leaves the quality as it is. */
    fun setQuality(name: String?) {
        player.qualities.firstOrNull { it.name == name }?.let { player.quality = it }
    }

    fun applyVideoSize(size: SizeModel?) {
        size?.let { playerView.applyVideoSize(it) }
    }
}
