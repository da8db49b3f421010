/*
 * Once a screen launched through the login launcher returns, this callback schedules the rating
 * dialog on the fragment's child fragment manager, whatever the result.
 */
package app.notes

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.caldanix.android.app.AppController
import rating.ui.RatingDialogFragment

class NotesActivityResultCallback(val fragment: MyNoteListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Ask for a rating one second after returning from the launched screen
        RatingDialogFragment.scheduleShow(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                AppController.getInstance().getPreferences(),
                1000L
        )
    }

}
