/*
 * Renders the centered label on the registration button, with the wording chosen from the
 * registration state and the deadline. The composable content lambda does the work, and invoke
 * only hands it the receiver, composer and change flags.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import app.bridge.e0_2
import k3.b0_2
import app.mocktest.model.MockTestDetails
import modifiers.semanticTestTag
import theme.appFontFamily

class RegisterButtonLabel(
    private val registered: Boolean,
    private val mockTest: MockTestDetails
) : Function3<RowScope, Composer, Int, Unit> {

    private val content: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current

        val text = when {
            // This case is checked first, so a user who has already registered sees the registered
            // status even after the deadline has passed.
            registered -> context.getString(R.string.registered_status)
            // Registration counts as open only while the end time is strictly later than now. With
            // an end time of 1000 ms, now 999 shows the free-registration text and now 1000 shows
            // the closed text. The clock is read only while this block composes.
            mockTest.registrationEndTime() > System.currentTimeMillis() ->
                context.getString(R.string.register_for_free)
            else -> context.getString(R.string.registration_closed)
        }

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().semanticTestTag("registration_button"),
            color = e0_2.d,
            fontSize = 16.sp,
            fontWeight = b0_2.v,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: RowScope, composer: Composer, changed: Int) {
        // A composable lambda runs as a function of the caller's composer and change flags.
        (content as (RowScope, Composer, Int) -> Unit).invoke(receiver, composer, changed)
    }
}
