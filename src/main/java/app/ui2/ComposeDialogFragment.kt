/*
 * Displays a Compose card inside a dialog fragment, with a transparent theme and no title, holding
 * a title line, a fixed prompt and a play button. onCreate sets the style before any view exists,
 * and onCreateView returns a ComposeView whose content is the card. A button press travels from
 * showContent through showBackground to onResultCallback, always with the value true. The callback
 * property is read at click time, so it can be assigned any time before the press, and a null
 * callback makes the press do nothing.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import app.chat.ui.PermissionFragment
import app.resources.ColorIds
import app.resources.StringIds
import app.resources.StyleResources

class ComposeDialogFragment : PermissionFragment() {

    /**
     * Receives true when the play button is pressed; the button sends no other value.
     */
    var onResultCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog and its view are created for the theme and the
        // no-title flag to take effect, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogTheme_transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                showBackground { result ->
                    onResultCallback?.invoke(result)
                }
            }
        }
    }

    @Composable
    private fun showBackground(onResult: (Boolean) -> Unit) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = colorResource(ColorIds.whiteBlack)
        ) {
            // Passes an empty name, so the title line is rendered blank.
            showContent(name = "", bestTime = 0, onResult = onResult)
        }
    }

    @Composable
    fun showContent(name: String, bestTime: Int, onResult: (Boolean) -> Unit) {
        ConstraintLayout(Modifier
            .fillMaxSize()
        ) {
            // The three refs form a vertical chain: the title hangs from the parent top, the
            // prompt sits under the title, and the button sits under the prompt and is also tied
            // to the parent bottom.
            val (titleRef, contentRef, buttonRef) = createRefs()
            Text(name,
                maxLines = 1,
                overflow  = TextOverflow.Ellipsis,
                fontSize = 18.sp,
                color = Color(0xFF222222),
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    // preferredWrapContent lets the text wrap its content while staying inside the
                    // 16 dp side margins, and with maxLines 1 a long name is cut off with an
                    // ellipsis.
                    width = Dimension.preferredWrapContent
                }
            )

            Text(stringResource(StringIds.lets_guess),
                fontSize = 14.sp,
                color = Color(0xFF949494),
                modifier = Modifier.constrainAs(contentRef) {
                    top.linkTo(titleRef.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.preferredWrapContent
                }
            )

            // The button is linked both to the prompt above it and to the parent bottom. At the
            // default bias it is centred in the space between them rather than placed directly
            // under the prompt.
            Button(
                onClick = {
                    onResult(true)
                },
                 modifier = Modifier.constrainAs(buttonRef) {
                    top.linkTo(contentRef.bottom, margin = 20.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                    height = Dimension.wrapContent
                    width = Dimension.matchParent
                 },
                enabled = true,
            ) {
                Text(stringResource(StringIds.button_play))
            }
        }

    }
}
