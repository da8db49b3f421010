/*
 * Shows the downloaded content list of one course in Compose. Callers open it through
 * Launcher.start, which packs the course details into Intent extras under fixed string keys.
 * onCreate then builds the screen from a Hilt-provided view model inside the app theme and the
 * animation layout.
 */
package com.caldanix.android.downloads.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint

class DownloadsContentListActivity : Hilt_DownloadsContentListActivity() {
    object Launcher {

        fun start(
            context: Context,
            couponId: Int,
            courseId: Int,
            title: String,
            cTitle: String?,
            cType: String?,
            cCategory: String?,
            isExpiringSoon: Boolean,
            isLanguageChanged: Boolean,
            orderCourseType: Int,
            isFromDownloadLandedEvent: Boolean,
            sourceScreen: String?
        ) {

            // The keys differ from the parameter names: courseId is stored under arg_key_parent_id
            // and title under arg_key_title_id, so readers must use these exact keys. Null strings
            // are stored as null extras.
            context.startActivity(
                Intent(context, DownloadsContentListActivity::class.java)
                    .putExtra("coupon_id", couponId)
                    .putExtra("arg_key_title_id", title)
                    .putExtra("arg_key_parent_id", courseId)
                    .putExtra("course_title", cTitle)
                    .putExtra("course_type", cType)
                    .putExtra("course_category", cCategory)
                    .putExtra("arg_key_is_expiring_soon", isExpiringSoon)
                    .putExtra("arg_key_is_language_updated", isLanguageChanged)
                    .putExtra("order_course_type", orderCourseType)
                    .putExtra("arg_download_landed_event", isFromDownloadLandedEvent)
                    .putExtra("SOURCE_SCREEN", sourceScreen)
            )
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // hiltViewModel returns the same instance across recompositions and configuration
            // changes of this activity.
            val viewModel: DownloadsContentListActivityViewModel = hiltViewModel()
            AppTheme {
                AppAnimationLayout(false) {
                    // The call returns a composable lambda, which the trailing parentheses invoke
                    // at once.
                    DownloadsContentListScreenLambda(viewModel,this@DownloadsContentListActivity)()
                }
            }
        }
    }
}
