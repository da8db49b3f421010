/*
 * Handles a tap on a downloaded course row: it marks the course activity as interacted, logs a
 * MoEngage tap event built from the item's course entity, then opens the next screen. Items with
 * showContentDirectly go straight to the content list, and all others open the folder list with
 * the course details as intent extras. In both cases the course type name is looked up by
 * courseTypeId in the view model's current downloaded types, and it becomes empty when none
 * matches.
 */
package com.caldanix.android.downloads.ui

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import com.caldanix.android.models.moEngage.MoEngageEvent
import downloaditems.DownloadItem

class DownloadedCourseTapHandler(
    private val activity: DownloadsCourseActivity,
    private val item: DownloadItem,
    private val viewModel: DownloadViewModel,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(isExpiringSoon: Boolean) {
        // Setting this here makes the back handler report interacted as true once any course has
        // been opened.
        activity.hasLoaded = true
        val entity = item.course

        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.DownloadedCourseTapped(
                videosCount = item.browseFrom,
                courseId = entity.courseId,
                courseType = entity.courseTypeId.toString(),
                courseCategory = entity.courseCat,
                courseTitle = entity.courseTitle,
                isExpiringSoon = isExpiringSoon,
                source = activity.sourceScreen
            )
        )

        if (item.showContentDirectly) {
            DownloadsContentListActivity.Launcher.start(
                context,
                entity.courseId,
                -1,
                entity.courseTitle,
                entity.courseTitle,
                viewModel.downloadedTypesFlow.value.find { it.courseTypeId == entity.courseTypeId }?.name.orEmpty(),
                entity.courseCat,
                isExpiringSoon,
                false,
                entity.courseTypeId,
                true,
                activity.sourceScreen
            )
        } else {
            // These extra keys must match the ones the folder list view model reads from its
            // SavedStateHandle.
            context.startActivity(
                Intent(context, DownloadsFolderListActivity::class.java)
                    .putExtra("course_id", entity.courseId)
                    .putExtra("language_id", entity.selectedLanguageId)
                    .putExtra("course_title", entity.courseTitle)
                    .putExtra("course_type", viewModel.downloadedTypesFlow.value.find { it.courseTypeId == entity.courseTypeId }?.name.orEmpty())
                    .putExtra("course_category", entity.courseCat)
                    .putExtra("arg_key_is_expiring_soon", isExpiringSoon)
                    .putExtra("arg_key_is_multi_language", item.languageCount > 1)
                    .putExtra("order_course_type", entity.courseTypeId)
                    .putExtra("SOURCE_SCREEN", activity.sourceScreen)
            )
        }
    }
}
