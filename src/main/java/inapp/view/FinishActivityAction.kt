/*
 * Wraps an activity so that finishing it can be passed around as a no-argument function.
 */
package inapp.view

import android.app.Activity

/**
 * Finishes the given [activity].
 */
internal class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
