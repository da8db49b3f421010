/*
 * Stateless Material switch: the caller holds checked and must change it in onCheckedChange, or a
 * tap leaves the thumb where it was.
 */
package app.notification.ui

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.caldanix.android.R

/** The on/off switch of the live-class subscription row. */
@Composable
fun NotificationToggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the checked thumb colour departs from the Material defaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(checkedThumbColor = colorResource(id = R.color.colorBlueBg))
    )
}
