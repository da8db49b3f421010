package app.bookmark.feed

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.feed.ui.FeedUtils
import links.DynamicLinks
import app.feature.FeatureInitializer
import platform.AnalyticsHelper
import java.util.Locale

class ShareFeedItemHandler(private val activity: BookmarkActivity) : Function1<FeedItemDto, Unit> {
    override fun invoke(dto: FeedItemDto) {
        val feedType = dto.feedType
        val feedId = dto.feedId
        val feedTitle = dto.title
        val thumbnailUrl = dto.thumbnailUrl

        val dynamicLinkBuilder = DynamicLinks.getInstance().createLink()

        val packageName = activity.packageName
        // The feed type and id become path segments of the shared link.
        val uri = Uri.parse("https://www.learnhub.example/feed/$feedType/$feedId&apn=$packageName")
        dynamicLinkBuilder.params.putParcelable("link", uri)

        val bundle = Bundle()
        // A null title leaves an empty text after the label, and a null thumbnail gives an empty
        // Uri.
        bundle.putString(
            "st",
            FeedUtils.feedTypeLabel(feedType) + " : ${feedTitle ?: ""}"
        )
        bundle.putParcelable("si", Uri.parse(thumbnailUrl ?: ""))

        dynamicLinkBuilder.params.putAll(bundle)
        dynamicLinkBuilder.setDomainPrefix("https://dl.learnhub.example")

        AnalyticsHelper.getInstance()
        val analyticsHelper = AnalyticsHelper.getInstance()
        analyticsHelper.ensureActive()
        val packageName2 = analyticsHelper.context.packageName
        val bundle2 = Bundle()
        // This "apn" value comes from the analytics helper's context, not from the activity.
        bundle2.putString("apn", packageName2)
        dynamicLinkBuilder.params.putAll(bundle2)

        val dynamicLink = dynamicLinkBuilder.buildShortLink(2)
        dynamicLink.addSuccessListener(activity, DynamicLinkShareListener(activity))
        dynamicLink.addFailureListener(activity, FeatureInitializer(5))

        val feedViewModel = activity.feedViewModel
        val feedType1 = dto.feedType
        // The lowercasing uses the device's default locale, so the screen type can differ between
        // locales.
        val moEngageScreenType = feedType1.lowercase(Locale.getDefault())
        val position = dto.position.toString()
        val comments = dto.commentsCount.toString()
        val likes = dto.reactionsCount.toString()
        val title = dto.title ?: ""
        val moEngageLocation = ""
        // This event is sent as soon as the link request starts, not after it succeeds, so it is
        // tracked even when link creation fails.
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
