package comments

import com.caldanix.android.lcs.domain.model.response.Comment

/** A reply asked for on a comment of the list (or the pinned one, with no comment of the list). */
data class CommentAction(val comment: Comment?, val authorName: String?)
