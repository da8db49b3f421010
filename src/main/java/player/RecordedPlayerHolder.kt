package player

import com.amazonaws.ivs.player.PlayerView

/** The class's recording (DVR) player, on its own view. */
class RecordedPlayerHolder(playerView: PlayerView, isRealTimeEnabled: Boolean) :
    LivePlayerHolder(playerView, isRealTimeEnabled)
