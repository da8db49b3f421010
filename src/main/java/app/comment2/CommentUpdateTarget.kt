/*
 * Describes which comment, and optionally which sub-comment, an update targets. Every subclass
 * forwards to one private base constructor that sets all three properties. Subclasses that take
 * non-null String ids guarantee those ids are set. Only NullTarget, UnspecifiedTarget and
 * UpdateRequestTarget can carry a request; the others pass null.
 */
package app.comment2

import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest

sealed class CommentUpdateTarget private constructor(
    val commentId: String?,
    val request: UpdateCommentRequest?,
    val subCommentId: String?
) {

    class NullTarget(
        commentId: String?,
        request: UpdateCommentRequest?,
        subCommentId: String?
    ) : CommentUpdateTarget(commentId, request, subCommentId) {

        companion object {
            /**
             * Shared instance with every property null.
             */
            val EMPTY = NullTarget(null, null, null)
        }
    }

    class CommentPairTarget(commentId: String, subCommentId: String) :
        CommentUpdateTarget(commentId, null, subCommentId)

    class CommentRefTarget(commentId: String) : CommentUpdateTarget(commentId, null, null)

    class SubCommentPairTarget(commentId: String, subCommentId: String) :
        CommentUpdateTarget(commentId, null, subCommentId)

    class CommentIdTarget(commentId: String) :
        CommentUpdateTarget(commentId, null, null)

    class UnspecifiedTarget(
        commentId: String?,
        request: UpdateCommentRequest?,
        subCommentId: String?
    ) : CommentUpdateTarget(commentId, request, subCommentId) {

        /**
         * Gives the same all-null state as NullTarget.EMPTY, but as a new UnspecifiedTarget on
         * each call.
         */
        constructor() : this(null, null, null)
    }

    class UpdateRequestTarget : CommentUpdateTarget {
        /**
         * The two-argument form leaves subCommentId null.
         */
        constructor(commentId: String?, request: UpdateCommentRequest?) :
            super(commentId, request, null)

        constructor(
            commentId: String?,
            request: UpdateCommentRequest?,
            subCommentId: String?
        ) : super(commentId, request, subCommentId)

    }

    class SubCommentIdTarget(commentId: String, subCommentId: String) :
        CommentUpdateTarget(commentId, null, subCommentId)
}
