/*
 * Maps the audio switch to the view model: a checked switch mutes local audio and an unchecked one
 * unmutes it.
 */
package app.ivs.stage

import android.widget.CompoundButton

class StageToggleListener(private val fragment: StageFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.apply {
            if (!isChecked) {
                unmuteLocalAudio()
            } else {
                muteLocalAudio()
            }
        }
    }
}
