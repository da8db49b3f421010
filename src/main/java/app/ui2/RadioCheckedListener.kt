package app.ui2

import android.widget.RadioGroup

class RadioCheckedListener(
    val dialog: SettingsFragment
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Ignores group and checkedId; any change just calls applySelection.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.applySelection()
    }
}
