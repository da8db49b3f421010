package app.ui2

import android.widget.RadioGroup

class RadioCheckedListener(
    val dialog: SettingsFragment
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Ignores group and checkedId; any change just re-validates the ratings.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.validateRatings()
    }
}
