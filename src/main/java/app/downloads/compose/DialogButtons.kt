/*
 * Supplies the Cancel and Apply labels as reusable row-content lambdas. Each is a singleton object
 * that draws one centred, white, 16sp text from a string resource, and callers read cancelButton
 * and applyButton to place them inside a Row.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

/**
 * Cancel and Apply button content.
 */
object DialogButtons {

    /** Label of the Cancel button. */
    private object CancelButton : @Composable RowScope.() -> Unit {
        /**
         * A RowScope.() -> Unit is a one-argument function type, so the receiver arrives here as
         * the scope parameter, which the label does not use.
         */
        @Composable
        override fun invoke(scope: RowScope) {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 4.dp),
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = k3.b0_2.v,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /** Label of the Apply button. */
    private object ApplyButton : @Composable RowScope.() -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            // Same styling as the Cancel label; only the string resource differs.
            Text(
                text = stringResource(R.string.str_apply),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 4.dp),
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = k3.b0_2.v,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * These are typed as plain function values so the singletons can be passed wherever row
     * content is expected, and every read returns the same instance.
     */
    val cancelButton: @Composable RowScope.() -> Unit = CancelButton
    val applyButton: @Composable RowScope.() -> Unit = ApplyButton
}
