/*
 * Holds four composable lambdas for an already-logged-in prompt: a title, a message, and leave and
 * continue button labels. Every text comes from StringResources by id and uses the black color
 * resource or a fixed color. The two button lambdas have a RowScope receiver, so they fit slots
 * that expect RowScope content, such as a Material Button's content.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.g_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import app.resources.ColorIds
import app.resources.StringIds
import app.util2.StringResources
import com.facebook.imageutils.c_2

object LoginPromptComposables {

    /**
     * Title text at size 16, larger than the message's 14.
     */
    val alreadyLoggedInLambda: @Composable () -> Unit = {
        Text(
            text = StringResources.getString(StringIds.already_logged_in_ivs),
            style = TextStyle(
                color = colorResource(ColorIds.colorBlack),
                fontSize = c_2.k(16),
                fontWeight = k3.b0_2.x,
                fontFamily = k3.l_2.a
            )
        )
    }

    val youAreAlreadyLoggedInLambda: @Composable () -> Unit = {
        Column(
            modifier = g_2.c(Modifier, 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message is centered horizontally in its column.
            Text(
                text = StringResources.getString(StringIds.you_are_already_logged_in),
                style = TextStyle(
                    color = colorResource(ColorIds.colorBlack),
                    fontSize = c_2.k(14),
                    fontFamily = k3.l_2.a
                )
            )
        }
    }

    val leaveButtonLambda: @Composable RowScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = StringResources.getString(StringIds.leave).uppercase(),
                style = TextStyle(
                    color = i2.e0_2.b,
                    fontSize = c_2.k(12),
                    fontFamily = k3.l_2.b
                )
            )
        }
    }

    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Built like the leave label; it differs only in its string and color.
            Text(
                text = StringResources.getString(StringIds.continue_ivs).uppercase(),
                style = TextStyle(
                    color = i2.e0_2.d,
                    fontSize = c_2.k(12),
                    fontFamily = k3.l_2.b
                )
            )
        }
    }
}
