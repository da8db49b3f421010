/*
 * Shares one composable button label: the localized okay text.
 */
package app.downloads.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.caldanix.android.R

/** Button content shared by the download dialogs. */
object DialogDefaults {
    /**
     * One lambda instance, built with the object, serves every dialog that uses it.
     */
    val okayButtonLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.okay)) }
}
