package app.ivs.participant

import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage

/**
 * What the stage last reported for one participant: how it is subscribed, whether it publishes, and
 * its audio and video mutes. The renderer updates the flags in place.
 */
class ParticipantState(
    var subscribeType: Stage.SubscribeType,
    var published: Boolean,
    var audioMuted: Boolean,
    var videoMuted: Boolean,
    var participantInfo: ParticipantInfo,
)
