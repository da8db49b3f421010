/*
 * Renders the email field's label as black text, read from the current context's email_id_hint
 * string resource.
 */
package app.emailpopup

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.R

object EmailHintLambda {
    @Composable
    fun Content() {
        Text(
            text = LocalContext.current.getString(R.string.email_id_hint),
            color = Color.Black
        )
    }
}
