/*
 * Builds a modal bottom sheet that asks the user for an email address. modalEmailSheet creates a
 * coroutine scope tied to its own composition and passes it, the sheet state and the registration
 * callback to emailPopupContent, which draws the sheet body. The body keeps the typed address in
 * remembered state. The close icon and the submit button both launch a coroutine in that shared
 * scope to hide the sheet, because hiding is a suspending animation. Submit passes the address to
 * the callback only when isValidEmail accepts it.
 */
package app.emailpopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import theme.rippleColor
import app.util.isValidEmail
import com.caldanix.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet body: a fixed 250 dp white box with a title row, divider, explanation, email field and
 * submit button stacked in one padded column. coroutineScope must stay active while the sheet is
 * shown, since every dismissal is launched in it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun emailPopupContent(
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState,
    registerEmail: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .width(250.dp)
            .background(Color(0xFFFFFFFF), RectangleShape)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RectangleShape),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                // weight(1f) gives the title only the width left after the close icon is measured,
                // so a long title wraps instead of pushing the icon out of the row.
                Text(
                    text = context.getString(R.string.email_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    lineHeight = 17.sp,
                    style = LocalTextStyle.current.merge(
                        SpanStyle(
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    )
                )
                // Close icon. The interaction source is remembered so ripple state survives
                // recomposition, and the suspending hide runs in the caller's scope because
                // onClick cannot suspend.
                Image(
                    painter = painterResource(R.drawable.ic_cross_black),
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = rippleColor),
                        onClick = {
                            coroutineScope.launch {
                                HideSheetCoroutine(state).run()
                            }
                        }
                    )
                )
            }
            Image(
                painter = painterResource(R.drawable.dashed_line_email_popup),
                contentDescription = "Free image",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
            )
            // Explanatory line, capped at three lines, with any overflow cut off by an ellipsis.
            Text(
                "All the updates and communication regarding will be shared via email",
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0x99000000),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // Typed address. It starts empty, and each keystroke replaces it through
            // onValueChange, which also recomposes the field.
            var email: String by remember { mutableStateOf("") }
            // singleLine keeps Enter from putting line breaks into the address. The label comes
            // from the shared lambda, so the hint moves above the text once the field is focused
            // or filled.
            TextField(
                value = email,
                onValueChange = { email = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
                    .padding(top = 10.dp),
                label = EmailPopupLambdas.emailHintComposable,
                singleLine = true,
                shape = RoundedCornerShape(5),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black
                )
            )

            // Validation gates only the callback: the sheet is hidden in every case, so an entry
            // that isValidEmail rejects closes the popup without calling registerEmail and without
            // any message.
            Button(
                onClick = {
                    if (isValidEmail(email)) {
                        registerEmail(email)
                    }
                    coroutineScope.launch {
                        DismissSheetCoroutine(state).run()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xCCF48C06))
            ) {
                EmailPopupLambdas.submitButtonComposable()
            }
        }
    }
}

/**
 * Modal bottom sheet for email collection / registration.
 *
 * @param modalBottomSheetState sheet state that shows and hides the popup.
 * @param registerEmail Called with the entered email when it passes validation on submit.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun modalEmailSheet(
    modalBottomSheetState: ModalBottomSheetState,
    registerEmail: (String) -> Unit = EmptyStringHandler
) {
    // This scope is bound to this composable, so a hide that is still running is cancelled if the
    // sheet layout leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Only the top corners are rounded, by 16 dp. The content behind the sheet is the empty
    // placeholder, so the layout shows nothing but the sheet and its scrim.
    ModalBottomSheetLayout(
        sheetContent = { emailPopupContent(coroutineScope, modalBottomSheetState, registerEmail) },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topEnd = 16.dp, topStart = 16.dp),
        content = EmailPopupLambdas.placeholderComposable
    )
}
