package com.caldanix.android.activities.videoModule.lessonResources

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.contentui.PdfDownloader
import app.course.actions.CourseActions
import app.utils.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import contentlist.CourseNotificationHost
import course.lesson.LessonResourcesFragment

/**
 * The resources of a lesson the lesson screen opens for a "NO_UPDATE" item: the lesson's
 * resources page for the course, language and lesson content in the launch extras. It is the host
 * of the page's list: a tapped PDF row opens in the PDF viewer, its image downloads it.
 */
class LessonResActivity : AppCompatActivity(), CourseNotificationHost {
    // The speed picker (DialogClickListener) sets the rate of this player and shows it here.
    @JvmField var player: ExoPlayer? = null
    @JvmField var speedText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("course_name")
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState != null) return
        // The item is one of the lesson's resources: the page lists those of its lesson (the
        // resource's lesson id, which the list request takes).
        val item = intent.getParcelableExtra<Content>("lesson_content")
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                LessonResourcesFragment.newInstance(
                    intent.getIntExtra("course_id", 0),
                    intent.getIntExtra("language_id", 0),
                    item?.let { Content(3, it.assignedLessonId, it.name) }
                )
            )
            .commit()
    }

    /** A PDF row (type 1): OPEN shows it in the PDF viewer, NULL (its image) downloads it. */
    override fun onContentClick(item: Content, openAction: CourseActions.ContentAction, lessonList: ArrayList<Content>?) {
        if (item.elementContentType != 1) return
        if (item.textUploadUrl.isNullOrEmpty()) {
            AppUtils.showToast(this, "PDF Url is empty, please try again.", 1)
        } else if (openAction == CourseActions.ContentAction.OPEN) {
            startActivity(
                Intent(this, PDFViewerActivity::class.java).putExtra("arg_content", item)
                    .putExtra("arg_is_local_db_load", false)
                    .putExtra("course_id", intent.getIntExtra("course_id", 0))
                    .putExtra("language_id", intent.getIntExtra("language_id", 0))
            )
        } else if (AppUtils.checkInternet(this)) {
            PdfDownloader.downloadPdf(this, item.textUploadUrl, item.name)
        }
    }

    /** The page's rows have no download control of their own. */
    override fun onDownloadAction(item: Content?, clickAction: CourseActions.ActionType) {
    }

    companion object {
        const val defaultIndex = 0
    }
}
