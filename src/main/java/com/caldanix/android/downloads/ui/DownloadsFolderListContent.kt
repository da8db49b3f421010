/*
 * Draws DownloadsChapterSheet with the activity's view model as a plain (Composer, Int) function,
 * skipping the whole group when the changed flags and the composer show that nothing needs
 * redrawing.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.runtime.Composer
import app.downloads.compose.DownloadsChapterSheet

class DownloadsFolderListContent(
    val activity: DownloadsFolderListActivity
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DownloadsChapterSheet(activity.getViewModel(), null, null, composer, 8, 6)
        }
    }
}
