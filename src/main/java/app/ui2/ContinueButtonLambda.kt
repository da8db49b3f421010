/*
 * A RowScope composable that supplies a button's label: the continue_ivs string in uppercase, as
 * white 14sp text in the default font, centred in a column. The RowScope receiver lets it be
 * passed wherever a button's row content is expected.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.caldanix.android.R

@Suppress("ktlint")
val ContinueButtonLambda: @Composable RowScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Kotlin's uppercase() is locale-invariant, so the label is cased the same way in every
        // locale.
        Text(
            text = stringResource(id = R.string.continue_ivs).uppercase(),
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily.Default),
        )
    }
}
