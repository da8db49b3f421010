/*
 * Handles a long-press reaction on a bookmarked feed item. It requires a connection, then copies
 * the chosen reaction into reactionType and updates the cached lcsData counts locally. Depending
 * on the case it creates missing metadata, removes a reaction, adds one, or moves one count
 * between reaction types. Afterwards it refreshes the adapter row, may send an analytics event,
 * and finally passes the item to the comment view model. The item object is changed in place, and
 * that same object goes to updateItem and likeFeedPostComment, so the counts shown are updated
 * before any server call.
 */
package app.bookmark.feed

import android.util.Log
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import com.caldanix.android.lcs.domain.model.response.PostMetaData
import com.caldanix.android.models.moEngage.MoEngageEvent
import java.util.Locale

fun LikeLongPressData(bookmarkActivity: BookmarkActivity): (FeedItemDto) -> Unit {
    return likeLongPress@{ feedItemDto: FeedItemDto ->
        val currentActivity = bookmarkActivity
        // When offline, the handler returns before any field changes, so the item stays exactly as
        // it was.
        if (!AppUtils.isInternetAvailable(currentActivity)) {
            AppUtils.showToast(currentActivity, "Please connect to internet", 1)
            return@likeLongPress
        }
        // The old reaction is saved before it is overwritten, because the count to decrement is
        // found by it.
        val previousReaction = feedItemDto.reactionType

        // A value of 0 means no reaction throughout this handler: isLiked is reactionType != 0,
        // and the 0 branch below undoes a like.
        feedItemDto.reactionType = feedItemDto.myPostReactionType
        Log.d("feedfragment", "likeLongPressData feedItemDto.myPostReactionType  " + feedItemDto.reactionType)
        if (feedItemDto.lcsData == null) {
            Log.d("feedfragment", "likeLongPressData feedItemDto.lcsData == null")
            // With no cached data, a fresh response is built from the new reaction alone, and
            // previousReaction is not counted.
            feedItemDto.lcsData = CommentListResponse(
                postMetaData = PostMetaData(
                    commentCount = 0,
                    isLiked = feedItemDto.reactionType != 0,
                    likeCount = 1,
                    commentEnabled = feedItemDto.commentEnabled,
                    likeTypeList = arrayListOf(LikeTypeList("0")),
                    likeType = arrayListOf(feedItemDto.reactionType),
                ),
                commentList = emptyList(),
                commentsCount = 0,
                lastEvaluatedKey = null,
            )
        } else {
            val lcsData = feedItemDto.lcsData!!
            // lcsData exists but has no metadata, so only the metadata is created, and commentList
            // and the other fields stay as they are.
            if (lcsData.postMetaData == null) {
                Log.d("feedfragment", "likeLongPressData feedItemDto.lcsData!!.postMetaData == null")
                lcsData.postMetaData = PostMetaData(
                    commentCount = 0,
                    isLiked = feedItemDto.reactionType != 0,
                    likeCount = 1,
                    commentEnabled = feedItemDto.commentEnabled,
                    likeTypeList = arrayListOf(LikeTypeList("0")),
                    likeType = arrayListOf(feedItemDto.reactionType),
                )
            } else {
                Log.d("feedfragment", "likeLongPressData feedItemDto.lcsData!!.postMetaData != null else else")
                val postMetaData = lcsData.postMetaData!!
                // likeType becomes a one-element list holding the new reaction, and the analytics
                // block below reads its first element.
                postMetaData.likeType = arrayListOf(feedItemDto.reactionType)
                var likeCount = postMetaData.likeCount
                // This is the removal case. Example: likeCount 5 with previous reaction 2 whose
                // entry count is 3 gives likeCount 4 and an entry count of 2. If that entry's
                // count is 1, the new count is 0 and the entry is dropped with no replacement. If
                // no entry matches, only the total falls.
                if (feedItemDto.reactionType == 0) {
                    postMetaData.isLiked = false
                    postMetaData.likeCount = likeCount - 1
                    val likeTypeList = postMetaData.likeTypeList
                    // Entries store their type as a string, which is compared after toInt against
                    // the saved integer reaction.
                    val oldLikeTypeForUserReaction =
                        likeTypeList.find { it.likeType.toInt() == previousReaction }
                    var newCountForRemovedReaction = 0
                    newCountForRemovedReaction = if (oldLikeTypeForUserReaction != null) {
                        (oldLikeTypeForUserReaction.likeCount - 1)
                    } else 0
                    val updatedLikeType =
                        if (newCountForRemovedReaction > 0 && oldLikeTypeForUserReaction != null) {
                            oldLikeTypeForUserReaction.copy(
                                likeCount = newCountForRemovedReaction
                            )
                        } else null
                    // The entry is replaced by a copy, so an entry that stays ends up at the end
                    // of the list.
                    if (oldLikeTypeForUserReaction != null) {
                        likeTypeList.remove(oldLikeTypeForUserReaction)
                    }
                    if (updatedLikeType != null) {
                        likeTypeList.add(updatedLikeType)
                    }
                    postMetaData.likeTypeList = likeTypeList
                } else {
                    val likeTypeList = postMetaData.likeTypeList
                    // This is a fresh like. Example: total 4 with reaction 3 absent from the list
                    // gives total 5 and a new entry ("3", 1) appended. If the entry is present,
                    // its count goes up by one.
                    if (!postMetaData.isLiked) {
                        postMetaData.likeCount = likeCount + 1
                        val oldLikeTypeForReaction =
                            likeTypeList.find { it.likeType.toInt() == feedItemDto.myPostReactionType }
                        val updatedLikeTypeForReaction = oldLikeTypeForReaction?.copy(
                            likeCount = oldLikeTypeForReaction.likeCount + 1
                        ) ?: LikeTypeList(
                            feedItemDto.myPostReactionType.toString(),
                            1
                        )
                        if (oldLikeTypeForReaction != null) {
                            likeTypeList.remove(oldLikeTypeForReaction)
                        }
                        likeTypeList.add(
                            updatedLikeTypeForReaction
                        )
                    } else {
                        // Already liked: move one count from the previous reaction to the new one
                        val oldLikeTypeForUserReaction =
                            likeTypeList.find { it.likeType.toInt() == previousReaction }
                        // This is a change of reaction, so the total is left as it is. Example:
                        // previous 1 with count 2 and new 3 with count 4 gives 1→1 and 3→5.
                        // Choosing the same reaction again decrements and then increments one
                        // entry, so its count ends unchanged.
                        var newCountForRemovedReaction = 0
                        newCountForRemovedReaction = if (oldLikeTypeForUserReaction != null) {
                            (oldLikeTypeForUserReaction.likeCount - 1)
                        } else 0
                        val updatedLikeType =
                            if (newCountForRemovedReaction > 0 && oldLikeTypeForUserReaction != null) {
                                oldLikeTypeForUserReaction.copy(
                                    likeCount = newCountForRemovedReaction
                                )
                            } else null
                        if (oldLikeTypeForUserReaction != null) {
                            likeTypeList.remove(oldLikeTypeForUserReaction)
                        }
                        if (updatedLikeType != null) {
                            likeTypeList.add(updatedLikeType)
                        }
                        val oldLikeTypeForReaction =
                            likeTypeList.find { it.likeType.toInt() == feedItemDto.myPostReactionType }
                        val updatedLikeTypeForReaction = oldLikeTypeForReaction?.copy(
                            likeCount = oldLikeTypeForReaction.likeCount + 1
                        ) ?: LikeTypeList(
                            feedItemDto.myPostReactionType.toString(),
                            1
                        )
                        if (oldLikeTypeForReaction != null) {
                            likeTypeList.remove(oldLikeTypeForReaction)
                        }
                        likeTypeList.add(
                            updatedLikeTypeForReaction
                        )
                    }

                    // Both add paths end liked, whatever the earlier state.
                    postMetaData.isLiked = true
                    postMetaData.likeTypeList = likeTypeList
                }
            }
        }
        // The adapter is refreshed from the locally edited counts before the view model is called.
        currentActivity.feedMainListAdapter.updateItem(feedItemDto)
        val moEngagePostMetaData = feedItemDto.lcsData?.postMetaData
        // The analytics event is considered only when likeType has at least one element.
        if (moEngagePostMetaData != null &&
            moEngagePostMetaData.likeType != null &&
            moEngagePostMetaData.likeType.isNullOrEmpty().not()
        ) {
            val moEngageLikeType = moEngagePostMetaData.likeType!!
            // The new reactionType picks the reaction event or the undo event, and both carry the
            // updated likeCount and commentCount.
            if (feedItemDto.reactionType != 0) {
                // The event is sent only when the first likeType element passes these checks;
                // otherwise a debug line is logged and the view model call below still runs.
                if ((moEngageLikeType[0] != null) && !moEngageLikeType[0].equals(null) && !moEngageLikeType[0].equals(
                        "null"
                    ) && !moEngageLikeType[0].equals("NULL")
                ) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.FeedReaction(
                            title = feedItemDto.title.toString(),
                            feedContentDeeplink = "",
                            source = "bookmark",
                            contentFullyConsumed = "no",
                            examCategory = "",
                            feedPlacement = feedItemDto.position,
                            feedType = feedItemDto.feedType.lowercase(Locale.getDefault()),
                            reactionType = AppUtils.toReactionType(moEngageLikeType[0]).name.lowercase(Locale.getDefault()),
                            reactionsCount = moEngagePostMetaData.likeCount,
                            commentsCount = moEngagePostMetaData.commentCount,
                            reactionLcsType = "post"
                        )
                    )
                } else {
                    Log.d("FeedFragment", "moEngageCommentReactionEvent - error in data of my likeType 1")
                }
            } else {
                // These are the same checks for the undo event.
                if ((moEngageLikeType[0] != null) && !moEngageLikeType[0].equals(null) && !moEngageLikeType[0].equals(
                        "null"
                    ) && !moEngageLikeType[0].equals("NULL")
                ) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.FeedReactionUndo(
                            title = feedItemDto.title.toString(),
                            feedContentDeeplink = "",
                            source = "bookmark",
                            contentFullyConsumed = "no",
                            examCategory = "",
                            feedPlacement = feedItemDto.position,
                            feedType = feedItemDto.feedType.lowercase(Locale.getDefault()),
                            reactionType = AppUtils.toReactionType(moEngageLikeType[0]).name.lowercase(Locale.getDefault()),
                            reactionsCount = moEngagePostMetaData.likeCount,
                            commentsCount = moEngagePostMetaData.commentCount,
                            reactionLcsType = "post"
                        )
                    )
                } else {
                    Log.d("FeedFragment", "moEngageCommentReactionEvent - error in data of my likeType 1")
                }
            }
        }
        // This runs whether or not an analytics event was sent.
        currentActivity.feedCommentViewModel
            .likeFeedPostComment(feedItemDto)
    }
}
