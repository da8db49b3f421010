/*
 * Holds composable lambdas for the sheet background, field label and submit text, each delegating
 * elsewhere.
 */
package app.emailpopup

import androidx.compose.runtime.Composable

object EmailPopupLambdas {
    val placeholderComposable: @Composable () -> Unit = { PlaceholderLambda.Content() }
    val emailHintComposable: @Composable () -> Unit = { EmailHintLambda.Content() }
    val submitButtonComposable: @Composable () -> Unit = { SubmitButtonLambda.Content() }
}
