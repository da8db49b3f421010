package player

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import app.chat.ui.SizeModel
import app.chat.ui.applyVideoSize
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerView

/**
 * Holds the live stream's player view: loads the stream (low latency when the class runs in real
 * time), sets the quality the viewer picked and fits the video to its parent.
 */
class LivePlayerHolder(val playerView: PlayerView, private val isRealTimeEnabled: Boolean) : DefaultLifecycleObserver {
    val player: Player get() = playerView.player
    val view: View get() = playerView

    val liveLatency: Long get() = player.liveLatency

    fun loadStream(url: String, isLive: Boolean?) {
        player.setLiveLowLatencyEnabled(isRealTimeEnabled)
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
