/*
 * Turns the audio permission result into an action: a grant raises the hand on the ChatFragment,
 * and a refusal shows a short toast asking for the permission.
 */
package app.chat.handlers

import android.widget.Toast
import app.resources.StringIds

class AudioPermissionCallback(
    private val fragment: ChatFragment
) : (Boolean) -> Unit {
    
    override operator fun invoke(isGranted: Boolean) {
        if (isGranted) {
            fragment.raiseHand()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(StringIds.please_give_the_audio_permission_to_connect_with_teacher),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
