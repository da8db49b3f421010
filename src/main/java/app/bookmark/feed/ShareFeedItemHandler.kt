/*
 * Shares a feed item by building a short dynamic link to the item's page, keyed by feed type and
 * id, with a preview title and thumbnail. The finished link goes to a share listener tied to the
 * activity's lifecycle. Whether or not the link succeeds, it also records a share-tapped analytics
 * event for the bookmark screen.
 */
package app.bookmark.feed

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.util.Log
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.feed.ui.feedTypeLabel
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import java.util.Locale

class ShareFeedItemHandler(private val activity: BookmarkActivity) : Function1<FeedItemDto, Unit> {
    override fun invoke(dto: FeedItemDto) {
        val feedType = dto.feedType
        val feedId = dto.feedId
        val feedTitle = dto.title
        val thumbnailUrl = dto.thumbnailUrl

        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()

        val uri = Uri.parse("https://www.learnhub.example/feed/$feedType/$feedId")
        dynamicLinkBuilder.setLink(uri)

        // A null title or thumbnail becomes an empty string, so the preview title still reads as
        // the type label followed by " : ".
        dynamicLinkBuilder.setSocialMetaTagParameters(
            DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(feedTypeLabel(feedType) + " : ${feedTitle ?: ""}")
                .setImageUrl(Uri.parse(thumbnailUrl ?: ""))
                .build()
        )
        dynamicLinkBuilder.setDomainUriPrefix("https://dl.learnhub.example")

        // The Android parameters' package ("apn") is the Firebase app's own package, not read from
        // the activity.
        dynamicLinkBuilder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())

        // The link is built asynchronously, and the analytics event below is sent without waiting
        // for it.
        val dynamicLink = dynamicLinkBuilder.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
        dynamicLink.addOnCompleteListener(activity, DynamicLinkShareListener(activity))
        dynamicLink.addOnFailureListener(activity) { e ->
            Log.d("createDynamicLink", "addOnFailureListener " + e.localizedMessage)
        }

        val feedViewModel = activity.feedViewModel
        // The screen type is the lowercased feed type, and the location argument is always empty.
        val moEngageScreenType = dto.feedType.lowercase(Locale.getDefault())
        val position = dto.position.toString()
        val comments = dto.commentsCount.toString()
        val likes = dto.reactionsCount.toString()
        val title = dto.title ?: ""
        val moEngageLocation = ""
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.ShareTapped(
                "bookmark",
                moEngageLocation,
                "no",
                moEngageScreenType,
                position,
                likes,
                comments,
                title
            )
        )
    }
}
