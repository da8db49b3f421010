/*
 * Closes any open sticker panel first, then checks the RECORD_AUDIO permission. When it is
 * granted, the code clears AnalyticsConstants.audioPermissionAsked and raises the hand. Otherwise
 * it asks for the permission with an AudioPermissionCallback bound to this fragment.
 */
package app.chat.handlers

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.ui.AnalyticsConstants

class AudioPermissionCheck(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.chatViewModel.isShowingStickers) {
            scope.launch {
                fragment.chatViewModel.scheduleRepeat()
                fragment.chatViewModel.isShowingStickers = false
            }.join()
        }
        val permission = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            android.Manifest.permission.RECORD_AUDIO
        )
        val granted = permission == PackageManager.PERMISSION_GRANTED
        if (granted) {
            AnalyticsConstants.audioPermissionAsked = false
        }
        if (granted) {
            fragment.raiseHand()
        } else {
            fragment.requestAudioPermission(AudioPermissionCallback(fragment))
        }
    }
}
