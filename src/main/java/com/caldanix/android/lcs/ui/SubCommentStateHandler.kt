/*
 * Turns each CommentUpdateTarget variant into a normalized copy stored in uiState and then calls
 * onUiUpdate. For the null target, a link already stored is reused. Otherwise it requests a short
 * Firebase Dynamic Link for the feed item and passes the result, or an empty string on failure, to
 * SortLinkHandler, which stores it and triggers the update only when the link is non-empty.
 */
package com.caldanix.android.lcs.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import kotlinx.coroutines.Job
import app.comment2.CommentUpdateTarget
import util.formatFeedType

class SubCommentStateHandler(
    val sortLinkUrlState: MutableState<String>,
    val onUiUpdate: () -> Job,
    val activity: SubCommentScreenActivity,
    val feedData: FeedDataForMoE,
    val uiState: MutableState<CommentUpdateTarget?>
) : Function1<CommentUpdateTarget, Unit> {
    override fun invoke(it: CommentUpdateTarget) {
        when (it) {
            is CommentUpdateTarget.NullTarget -> {
                // A non-empty stored link is reused, so the empty target is set and the update
                // runs without a new link request.
                if (sortLinkUrlState.value.isNotEmpty()) {
                    uiState.value = CommentUpdateTarget.NullTarget.EMPTY
                    onUiUpdate()
                    return
                }
                // Made before the request so that the success and failure listeners both feed the
                // same handler.
                val sortLinkHandler = SortLinkHandler(sortLinkUrlState, onUiUpdate, uiState)

                // Build a short share link for the feed item, then hand it to the sort link handler
                val feedLink = Uri.parse(
                    "https://www.learning.example/feed/${feedData.feedType}/${feedData.feedIt}"
                )
                val thumbnailUrl = feedData.thumbnailUrl
                // The listeners are registered against the activity, so the Tasks API removes them
                // when that activity stops; a null thumbnail becomes an empty Uri.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(feedLink)
                    .setSocialMetaTagParameters(
                        DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(formatFeedType(feedData.feedType) + " : " + feedData.title)
                            .setImageUrl(Uri.parse(thumbnailUrl ?: ""))
                            .build()
                    )
                    .setDomainUriPrefix("https://dl.learning.example")
                    .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                    .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                    .addOnSuccessListener(activity) { result ->
                        sortLinkHandler(result.shortLink.toString())
                    }
                    .addOnFailureListener(activity) {
                        // On failure an empty link is stored, and because SortLinkHandler ignores
                        // empty strings, uiState is left unchanged and onUiUpdate is not called.
                        sortLinkHandler("")
                    }
            }
            is CommentUpdateTarget.CommentTarget -> {
                // Each branch below stores a fresh copy of the target with null strings replaced
                // by empty ones before it asks for the update.
                uiState.value = CommentUpdateTarget.CommentTarget(it.text ?: "")
                onUiUpdate()
            }
            is CommentUpdateTarget.UpdateRequestTarget -> {
                uiState.value = CommentUpdateTarget.UpdateRequestTarget(it.text ?: "", it.extra, null)
                onUiUpdate()
            }
            is CommentUpdateTarget.ReplyTarget -> {
                uiState.value = CommentUpdateTarget.ReplyTarget(it.text ?: "")
                onUiUpdate()
            }
            is CommentUpdateTarget.ClearedTarget -> {
                // Any cleared target is normalized to one whose three fields are all null.
                uiState.value = CommentUpdateTarget.ClearedTarget(null, null, null)
                onUiUpdate()
            }
            is CommentUpdateTarget.LinkedTarget -> {
                val text = it.text
                val detail = it.detail
                // A linked target is kept only when both text and detail are present; otherwise
                // uiState becomes null, but onUiUpdate still runs.
                uiState.value = if (text != null && detail != null) {
                    CommentUpdateTarget.LinkedTarget(text, detail)
                } else {
                    null
                }
                onUiUpdate()
            }
            is CommentUpdateTarget.EditTarget -> {
                uiState.value = CommentUpdateTarget.EditTarget(it.text ?: "", it.detail ?: "")
                onUiUpdate()
            }
            is CommentUpdateTarget.GroupTarget -> {
                uiState.value = CommentUpdateTarget.GroupTarget(it.text ?: "", it.detail ?: "")
                onUiUpdate()
            }
        }
    }
}
