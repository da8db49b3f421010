package app.chat.model

/**
 * One person in the live class's raise-hand list: [isCameraOn] while they are on the stage,
 * [isSelected] for the one the stage shows.
 */
data class ChatUserState(
    val id: String,
    val name: String?,
    val url: String?,
    var isCameraOn: Boolean,
    val isCurrentUser: Boolean,
    var isSelected: Boolean,
)
