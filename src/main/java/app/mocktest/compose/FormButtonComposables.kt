/*
 * Holds reusable composable lambdas for a form's email hint and its submit button label. Both read
 * their text from string resources through LocalContext, so they resolve against the current
 * locale at composition time. The submit label fills the button row's width and is centred. Its
 * test tag "submit_button" lets UI tests find it, so renaming the tag breaks those tests.
 */
package app.mocktest.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

internal object FormButtonComposables {

    /**
     * Passed as placeholder content, so it shows only while the field is empty.
     */
    val emailHintContent: @Composable () -> Unit = {
        val context = LocalContext.current
        Text(
            context.getString(R.string.email_id_hint),
            color = Color(0xCC868E96)
        )
    }

    val submitButtonContent: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        Text(
            context.getString(R.string.submit),
            modifier = Modifier.fillMaxWidth().testTag("submit_button"),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
