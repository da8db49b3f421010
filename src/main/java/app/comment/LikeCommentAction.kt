/*
 * Sends a like or unlike request and, on success, copies the change into the view model's cached
 * reaction and comment-list data, so observers update without a refetch. invoke wraps the
 * repository call in a one-shot flow, and each result goes to a fresh LikeCommentStateUpdater
 * inside viewModelScope. The updater calls onSuccess first. Only when notifyOnSuccess is set does
 * it rewrite viewModel.reaction, publish it on reactionFlow, and rebuild postMetaData before
 * republishing commentListState. Results other than SUCCESS change nothing.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.LikeDetails
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LikeCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val request: LikeCommentRequest,
    private val onSuccess: (LikeCommentRequest) -> Unit,
    private val notifyOnSuccess: Boolean
) {
    /**
     * Returns at once; collection starts in viewModelScope and the result is handled
     * asynchronously.
     */
    operator fun invoke() {
        flow {
            emit(
                viewModel.likeCommentUseCase.repo.likeComment(request)
            )
        }.onEach { result ->
            LikeCommentStateUpdater(
                result = result,
                request = request,
                onSuccess = onSuccess,
                notifyOnSuccess = notifyOnSuccess,
                viewModel = viewModel
            ).update()
        }.launchIn(viewModel.viewModelScope)
    }

    /**
     * Built once per emitted result and used for a single update call.
     */
    private class LikeCommentStateUpdater(
        private val result: Resource<Any?>,
        private val request: LikeCommentRequest,
        private val onSuccess: (LikeCommentRequest) -> Unit,
        private val notifyOnSuccess: Boolean,
        private val viewModel: FeedCommentViewModel
    ) {
        fun update() {
            // Non-SUCCESS results skip onSuccess and all cache updates.
            if (result.status == ResourceStatus.SUCCESS) {
                onSuccess(request)
                // onSuccess still runs when this is false; only the cached reaction and list data
                // are left alone.
                if (notifyOnSuccess) {
                    val reaction = viewModel.reaction
                    val prefManager = viewModel.prefManager

                    // Active requests add or change the user's like; inactive ones remove the user
                    // from userData.
                    if (request.active) {
                        // If the post is already liked, the user's existing entry gets the new
                        // type; otherwise the user is prepended as a new liker.
                        if (viewModel.commentListResponse?.postMetaData?.isLiked == true) {
                            // The user is matched by legacyId against prefManager.userId, and that
                            // user's id is then used to find their likedList entry.
                            val selfLike =
                                reaction?.userData?.data?.firstOrNull { sa -> sa.legacyId == prefManager.userId }
                            val selfLiked = LikeDetails(
                                discussionId = request.discussionId,
                                userId = selfLike?.id,
                                type = arrayListOf(request.likeType.toInt())
                            )
                            val isPreviousUser =
                                reaction?.likeData?.likedList?.firstOrNull { it.userId == selfLike?.id }
                            val likeList = reaction?.likeData?.likedList?.let { list ->
                                val updatedList = list.toMutableList()
                                // Only an existing entry is replaced, and it moves to the end.
                                // Example: [A(1), self(1)] with likeType 2 becomes [A(1),
                                // self(2)]. With no match, the list stays unchanged.
                                if (isPreviousUser != null) {
                                    updatedList.remove(isPreviousUser)
                                    updatedList.add(selfLiked)
                                }
                                updatedList.toList()
                            } ?: emptyList()
                            // A null likeData stays null; a null likedList inside it becomes
                            // empty.
                            val likeData = reaction?.likeData?.copy(
                                likedList = likeList
                            )
                            reaction?.let { viewModel.reaction = it.copy(likeData = likeData) }
                        } else {
                            reaction?.let {
                                // Splits userName at the first space: "Ana Maria Lopez" gives
                                // first "Ana", last "Maria Lopez". A name without a space becomes
                                // all first name.
                                val nameList =
                                    viewModel.prefManager.userName.substringBefore(" ")
                                // The check is needed because substringAfter returns the whole
                                // string when the space is missing.
                                val lastName = if (viewModel.prefManager.userName.indexOf(
                                        " "
                                    ) > -1
                                ) viewModel.prefManager.userName.substringAfter(
                                    " "
                                ) else ""
                                val user = UserData(
                                    firstName = nameList,
                                    lastName = lastName,
                                    profileImage = viewModel.prefManager.profilePicUrl,
                                    id = viewModel.prefManager.userId.toString(),
                                    legacyId = viewModel.prefManager.userId
                                )
                                val selfLiked = LikeDetails(
                                    discussionId = request.discussionId,
                                    userId = viewModel.prefManager.userId.toString(),
                                    type = arrayListOf(request.likeType.toInt())
                                )
                                // This assigns into the existing userData object, so the previous
                                // reaction instance also sees the new list.
                                reaction.userData?.let {
                                    val uD = it.data?.toMutableList() ?: arrayListOf()
                                    // Prepended so the current user is listed first among likers.
                                    uD.add(0, user)
                                    reaction.userData?.data = uD
                                }
                                val likeData = reaction.likeData?.let {
                                    val ll = it.likedList?.toMutableList() ?: arrayListOf()
                                    ll.add(0, selfLiked)
                                    it.copy(likedList = ll)
                                }
                                // userData is copied so the stored reaction holds a fresh userData
                                // instance.
                                viewModel.reaction = reaction.copy(
                                    userData = reaction.userData?.copy(
                                        data = reaction.userData?.data
                                    ),
                                    likeData = likeData
                                )
                            }
                        }
                    } else {
                        // Unliking changes only userData.data; likeData is kept as it was.
                        reaction?.let {
                            val selfLike =
                                reaction.userData?.data?.firstOrNull { sa -> sa.legacyId == prefManager.userId }
                            // A null data list becomes empty, but a null userData stays null after
                            // the copy.
                            val userData = reaction.userData?.data?.let { list ->
                                val updatedList = list.toMutableList()
                                if (selfLike != null) {
                                    updatedList.remove(selfLike)
                                }
                                updatedList.toList()
                            } ?: emptyList()
                            viewModel.reaction = reaction.copy(
                                userData = reaction.userData?.copy(data = userData)
                            )
                        }
                    }
                    // Published even if reaction is null, as a success carrying null.
                    viewModel.reactionFlow.value = Resource.success(data = viewModel.reaction)

                    // counter is the size of userData after the update. Example: 3 likers plus a
                    // new like gives 4; changing the type of an existing like keeps 3.
                    val postMetaData = viewModel.commentListResponse?.postMetaData?.copy(
                        isLiked = request.active,
                        counter = viewModel.reaction?.userData?.data?.size ?: 0
                    )
                    viewModel.commentListResponse = viewModel.commentListResponse?.copy(
                        postMetaData = postMetaData
                    )
                    // Republished so collectors of commentListState pick up the new isLiked and
                    // counter.
                    viewModel.commentListState.value = Resource.withData(
                        viewModel.commentListState.value,
                        viewModel.commentListResponse
                    )
                }
            }
        }
    }
}
