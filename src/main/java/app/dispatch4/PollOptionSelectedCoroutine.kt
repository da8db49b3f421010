package app.dispatch4

import android.widget.Toast
import com.cynerix.ivs.player.entity.PollQuestionModel
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import ivs.R

/**
 * The backend's answer to the viewer's poll choice ([index] in [poll]'s options): a choice it did
 * not take is told to the user, as the player tells a report it did not take.
 */
class PollOptionSelectedCoroutine(
    private val activity: IVSPlayerActivity,
    private val poll: PollQuestionModel,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (!accepted) Toast.makeText(activity, R.string.default_error_message, Toast.LENGTH_SHORT).show()
    }
}
