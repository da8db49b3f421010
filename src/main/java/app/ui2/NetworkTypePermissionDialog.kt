/*
 * Shows a non-cancelable dialog, built in Compose, that asks to allow collection of the network
 * type. onCreateView hosts composeDialogBody in a ComposeView and passes a
 * ResultCallbackForwarder, so answers reach whatever onResult the caller has set on the fragment.
 * The body stacks a close button, an image, a centred message and the two-button row from
 * composeScaffold. The close button and both answers hand onResult and the dialog to DismissAction
 * or DialogDismissCallback. If onResult is still null when an answer comes, the forwarder drops
 * it.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import ivs.R

class NetworkTypePermissionDialog : DialogFragment() {
    /**
     * Null until a caller assigns it; it is read at each answer, so a value set after the view
     * exists still takes effect.
     */
    var onResult: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Takes the dialog as a parameter instead of using this, so the body can be composed from
         * the companion.
         */
        @JvmStatic
        @Composable
        fun composeDialogBody(
            dialog: NetworkTypePermissionDialog,
            onResult: (Boolean) -> Unit
        ) {
            // The body is four column sections (card, image, message, options).
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // align(End) pushes the close button to the card's right edge; it uses
                // DismissAction, the same wrapper as the Don't allow button.
                IconButton(onClick = DismissAction(onResult, dialog), modifier = Modifier.align(Alignment.End)) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }

                // Image section
                val horizontalPadding = 18.dp
                // horizontalPadding, 18.dp, is reused for the image margins, the message's bottom
                // padding and the spacer under the buttons.
                Column(
                    modifier = Modifier.padding(start = horizontalPadding, end = horizontalPadding).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_video_quality), contentDescription = "Class extended")
                }

                // Message section
                val messagePadding = 38.dp
                // With 38.dp on each side, the message column is 76.dp narrower than the card.
                Column(
                    modifier = Modifier
                        .padding(start = messagePadding, top = 10.dp, end = messagePadding, bottom = horizontalPadding)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // fillMaxWidth followed by wrapContentSize(Center) keeps a shorter text
                    // centred within the full row.
                    Text(
                        text = "To improve your experience, Allow the app to collect your network type.",
                        modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
                        style = TextStyle(
                            color = colorResource(id = R.color.adda_black),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.Default,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // Options section: unlike the other sections, aligned to the start.
                Column(horizontalAlignment = Alignment.Start) {
                    // Kept across recompositions until onResult changes.
                    val resultLambda = remember(onResult) { { granted: Boolean -> onResult(granted) } }
                    // composeScaffold is a member, not a companion function, so it is called on
                    // the dialog instance it uses for its button callbacks.
                    dialog.composeScaffold(resultLambda)
                    // The 18.dp spacer leaves room between the buttons and the card's bottom edge.
                    Spacer(modifier = Modifier.height(horizontalPadding))
                }
            }
        }
    }

    // The two answers side by side: declining reports false, allowing reports true; each dismisses
    // the dialog.
    @Composable
    fun composeScaffold(onResult: (Boolean) -> Unit) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The two refs are linked to each other and to the parent edges, so with
            // fillToConstraints the buttons share the row; the inner 8.dp paddings together give a
            // 16.dp gap, and the outer margins are 18.dp.
            val (declineRef, allowRef) = createRefs()
            Button(
                onClick = DismissAction(onResult, this@NetworkTypePermissionDialog),
                modifier = Modifier.height(40.dp).padding(start = 18.dp, end = 8.dp).constrainAs(declineRef) {
                    start.linkTo(parent.start)
                    end.linkTo(allowRef.start)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(6.dp)
            ) { Text("Don't allow") }
            Button(
                onClick = DialogDismissCallback(onResult, this@NetworkTypePermissionDialog),
                modifier = Modifier.height(40.dp).padding(start = 8.dp, end = 18.dp).constrainAs(allowRef) {
                    start.linkTo(declineRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(6.dp)
            ) { Text("Allow") }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The transparent theme is applied in onCreate, before the dialog is built.
        setStyle(1, R.style.DialogTheme_transparent)
        // With cancelable off, back presses and outside taps do not close the dialog, so closing
        // depends on the on-screen controls.
        super.isCancelable = false
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        // The view is a bare ComposeView from requireContext, returned directly with no inflated
        // layout.
        val composeView = ComposeView(context)
        composeView.setContent {
            // The dialog passes a forwarder rather than onResult itself, so the current onResult
            // is looked up at each answer.
            composeDialogBody(this, ResultCallbackForwarder(this))
        }
        return composeView
    }
}
