package player

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.ui.SizeModel
import app.chat.ui.applyVideoSize
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality

/**
 * The live class's player on its view. As a lifecycle observer of the screen it releases the
 * player when the screen is destroyed. A real-time class plays at low latency.
 */
open class LivePlayerHolder(val playerView: PlayerView, private val isRealTimeEnabled: Boolean) :
    DefaultLifecycleObserver {
    val player: Player get() = playerView.player
    val view: View get() = playerView

    /** Loads the stream at the URL; a live one at low latency when the class is real-time. */
    fun loadStream(url: String, isLive: Boolean?) {
        if (isLive == true) player.setLiveLowLatencyEnabled(isRealTimeEnabled)
        player.load(Uri.parse(url))
    }

    fun setQuality(quality: Quality) {
        player.quality = quality
    }

    /** Fits the view to the video's size once one is known. */
    fun applyVideoSize(size: SizeModel?) {
        size?.let { playerView.applyVideoSize(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player.release()
    }
}
