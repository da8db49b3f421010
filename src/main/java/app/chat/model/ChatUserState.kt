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
) {
    // What the stage shows of the participant who is speaking.
    var isSpeaking: Boolean = false
    var isHandRaised: Boolean = false
    // The stage tile's loading spinner, and the line shown under the name while the camera is on.
    var isLoading: Boolean = false
    var description: String? = null

    /** Without a picture the stage shows the name's initials. */
    fun showInitials(): Boolean = url.isNullOrEmpty()

    /** Up to two initials, from the first letters of the name's first two words. */
    fun initials(): String =
        name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

    fun isNameHidden(): Boolean = name.isNullOrBlank()
}
