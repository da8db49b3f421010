package com.caldanix.android.downloads.ui

import android.app.Activity
import android.content.Intent

class FinishActivityAction(
    private val activity: DownloadsCourseActivity,
) : () -> Unit {
    override fun invoke() {
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("isFinish", true) })
        activity.finish()
    }
}
