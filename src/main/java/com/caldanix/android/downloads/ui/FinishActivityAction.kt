package com.caldanix.android.downloads.ui

import android.content.Intent

class FinishActivityAction(
    private val activity: DownloadsCourseActivity,
) : () -> Unit {
    override fun invoke() {
        // -1 is Activity.RESULT_OK. The result must be set before finish for the caller to receive
        // it.
        activity.setResult(-1, Intent().apply { putExtra("isFinish", true) })
        activity.finish()
    }
}
