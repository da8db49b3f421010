/*
 * Renders the downloads content list by passing the model and the activity's title extra to the
 * shared Content composable.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.runtime.Composable
import app.downloads.compose.Content

/**
 * Lambda implementation for Downloads Content List screen content
 */
class DownloadsContentListScreenLambda(
    private val model: DownloadsContentListActivityViewModel,
    private val activity: DownloadsContentListActivity
) {
    @Composable
    operator fun invoke() {
        // A missing extra becomes an empty title rather than null.
        val titleId = activity.intent.getStringExtra("arg_key_title_id")
            ?: ""
        Content(
            viewModel = model,
            activityTitle = titleId
        )
    }
}
