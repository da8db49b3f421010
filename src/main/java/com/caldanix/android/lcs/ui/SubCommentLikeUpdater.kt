/*
 * Applies an unlike, a first like or a reaction switch to one sub comment in local state. It finds
 * the sub comment by the request's discussionId, then rebuilds that comment's per-type like
 * counts, total and user flags as copies. It records the user's current reaction in commentState
 * and publishes the new list to both subCommentsState and the view model. commentState is read as
 * the previously selected reaction before it is overwritten, so that order must be kept.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class SubCommentLikeUpdater(
    private val subCommentsState: MutableState<List<SubCommentList>>,
    private val commentState: MutableState<CommentScreenActivity.ReactionType>,
    private val viewModel: FeedCommentViewModel
) : Function1<LikeCommentRequest, Unit> {

    override fun invoke(request: LikeCommentRequest) {

        val originalRequest = request
        val updatedList = subCommentsState.value.toMutableList()
        // The discussionId must match a subCommentId in the list; otherwise index is -1 and the
        // lookup below throws.
        val index = updatedList.indexOfFirst { originalRequest.discussionId == it.subCommentId }

        val originalComment = updatedList[index]
        val metadata = originalComment.subCommentMetaData
        val likeTypeList = metadata.alllikeTypeList
        val likeCount = metadata.totalLikes

        val likeList = likeTypeList.toMutableList()
        var totalLikes = likeCount

        val updated = if (!originalRequest.active) {

            // Reaction withdrawn: decrement its count and drop it when nothing is left
            val type = likeList.firstOrNull { it.likeType == originalRequest.likeType }
            // A count of 3 becomes 2; a count of 1 becomes 0; a missing type also gives 0.
            var cnt = type?.likeCount?.minus(1) ?: 0
            if (type != null) likeList.remove(type)
            // The entry is re-added at the end only while its count stays positive, so an entry
            // reaching 0 is dropped. type is non-null whenever cnt > 0.
            if (cnt > 0) likeList.add(type!!.copy(likeCount = cnt))

            commentState.value = AppUtils.toReactionType(0)

            // A total of 5 becomes 4; a total of 0 is left at 0 rather than going negative.
            if (totalLikes > 0) totalLikes = totalLikes.minus(1)

            originalComment.copy(
                subCommentMetaData = metadata.copy(
                    likeTypeUser = arrayListOf(0),
                    totalLikes = if (totalLikes > 0) totalLikes else 0,
                    likedByUser = false,
                    alllikeTypeList = ArrayList(likeList)
                )
            )
        } else {

            // likedByUser tells a first like from a switch; only a first like raises totalLikes.
            if (!metadata.likedByUser) {

                // First reaction of the user on this sub comment
                totalLikes = totalLikes.plus(1)

                val type = likeList.firstOrNull { it.likeType == originalRequest.likeType }
                if (type == null)
                    likeList.add(LikeTypeList(likeType = originalRequest.likeType, likeCount = 1))
                else {
                    likeList.remove(type)
                    // Replacing an entry moves it to the end of the list, so type order is not
                    // preserved.
                    likeList.add(type.copy(likeCount = type.likeCount.plus(1)))
                }

            } else {

                // Reaction switched: count the new type and take one off the previously selected type
                val type = likeList.firstOrNull { it.likeType == originalRequest.likeType }
                // The old type is looked up from commentState before it is overwritten below.
                val older = likeList.firstOrNull { it.likeType == commentState.value.code.toString() }

                if (type == null)
                    likeList.add(LikeTypeList(originalRequest.likeType, likeCount = 1))
                else {
                    likeList.remove(type)
                    likeList.add(type.copy(likeCount = type.likeCount.plus(1)))
                }

                if (older != null) likeList.remove(older)

                // Example switch: new type "2" at 1 and old type "1" at 4 become "2" at 2 and "1"
                // at 3, while totalLikes is unchanged.
                var oc = older?.likeCount?.minus(1) ?: 0
                if (oc > 0) likeList.add(older!!.copy(likeCount = oc))
            }

            // likeType must parse as an Int here and below, otherwise toInt throws.
            commentState.value = AppUtils.toReactionType(originalRequest.likeType.toInt())

            originalComment.copy(
                subCommentMetaData = metadata.copy(
                    likeTypeUser = arrayListOf(originalRequest.likeType.toInt()),
                    totalLikes = totalLikes,
                    likedByUser = true,
                    alllikeTypeList = ArrayList(likeList)
                )
            )
        }

        // The same list object goes to both the Compose state and the view model.
        updatedList[index] = updated
        subCommentsState.value = updatedList
        viewModel.setSubComments(updatedList)
    }
}
