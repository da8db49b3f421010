/*
 * Handles the skip button of the update dialog by opening the downloaded quiz in the mode fixed
 * when the listener was built.
 */
package app.contentui

import android.content.DialogInterface

internal class SkipResumeClickListener(
    private val quizLauncher: TestSeriesQuizLauncher,
    private val showResultMode: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        quizLauncher.launchQuizScreen(showResultMode)
    }
}
