package reactions

/** One user who reacted to a post, with the reaction (a CommentScreenActivity.ReactionType code). */
data class ReactedUser(
    val id: String,
    val name: String,
    val profileImage: String?,
    val likeType: Int
)
