package com.caldanix.android.activities.videoModule.lessonResources

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.caldanix.android.models.course_data.Content
import course.lesson.LessonResourcesFragment

/**
 * The resources of a lesson the lesson screen opens for a "NO_UPDATE" item: the lesson's
 * resources page for the course, language and lesson content in the launch extras.
 */
class LessonResActivity : AppCompatActivity() {
    // The speed picker (DialogClickListener) sets the rate of this player and shows it here.
    @JvmField var player: ExoPlayer? = null
    @JvmField var speedText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("course_name")
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                LessonResourcesFragment.newInstance(
                    intent.getIntExtra("course_id", 0),
                    intent.getIntExtra("language_id", 0),
                    intent.getParcelableExtra<Content>("lesson_content")
                )
            )
            .commit()
    }

    companion object {
        const val defaultIndex = 0
    }
}
