package app.chat.model

/**
 * A participant of the live class's hand-raise list: who raised a hand, whether their camera is on,
 * whether it is the viewer, and whether they are the one selected for the stage.
 */
data class ChatUserState(
    val id: String,
    val name: String?,
    val url: String?,
    var isCameraOn: Boolean,
    val isCurrentUser: Boolean,
    var isSelected: Boolean,
)
