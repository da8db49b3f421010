/*
 * Supplies the decoration for the feedback text field. Given the inner field lambda, it passes
 * several values to textFieldColor.c: the current textState text, the shared placeholder, 8 on
 * each side of the padding, multi-line mode, and colors built from the red and text_time
 * resources. Composer change flags decide whether this work is redone.
 */
package app.solralix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.layout.insets.h1_2
import com.caldanix.android.R
import app.bridge.e0_2
import app.compose.e7_2
import input.r0_2

class FeedbackInputFieldContent(
    private val textState: MutableState<String>,
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(
        innerTextField: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Record whether innerTextField differs from the previous composition
        if ((changed and 0xe) == 0) {
            // 4 marks innerTextField as a new instance and 2 as the same one.
            changed = changed or if ((composer.changedInstance(innerTextField))) 4 else 2
        }

        // Work is skipped only when the masked flags equal 18 and the composer allows skipping.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val textFieldColor = e7_2.a

            val value = textState.value
            val placeholder = SolraLixSingletons.placeholder

            val singleLine = false
            val interactionSource = a1.m_2()

            val contentPadding = h1_2(8f, 8f, 8f, 8f)

            val transparent = e0_2.g
            val textTimeColor = c3.b_2.a(
                R.color.text_time,
                composer
            )
            val colors = e7_2.f(
                c3.b_2.a(
                    R.color.red,
                    composer
                ),
                0L,
                transparent,
                transparent,
                transparent,
                transparent,
                textTimeColor,
                composer,
                1572379
            )

            // The flag argument after composer shifts innerTextField's change bits by three into
            // the second parameter slot: changed = 4 gives 4 shl 3 = 32, and 32 and 0x70 = 0x20.
            textFieldColor.c(
                value,
                innerTextField,
                true,
                singleLine,
                r0_2.a_2.a,
                interactionSource,
                false,
                null,
                placeholder,
                null,
                null,
                colors,
                contentPadding,
                composer,
                ((changed shl 3) and 0x70) or 0x6006d80,
                3456,
                1728
            )
        }

    }
}
