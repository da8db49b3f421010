/*
 * Composes the free-text entry item of the feedback list and its validation message. The current
 * inputText and a remembered FeedbackTextUpdater go to i1.f_2.a, along with
 * FeedbackInputFieldContent wrapped through x1.b_2.b, so an edit clears errorVisible. While
 * errorVisible is true, the modifier and border color change and the 50-character message is
 * composed below.
 */
package app.solralix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.caldanix.android.R
import app.bridge.g0_2
import app.compose.y7_2
import theme.appFontFamily
import uiutils.ModifierUtils

class FeedbackInputItem(
    private val errorVisible: MutableState<Boolean>,
    private val inputText: MutableState<String>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 16 and the composer allows
        // skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val string = inputText.value

            // The fourth number is 2 while errorVisible is true and 12 otherwise, so this item's
            // modifier differs between the two states.
            val modifier = androidx.compose.foundation.layout.g_2.c(
                androidx.compose.foundation.layout.f_2.j(
                    Modifier.Companion,
                    0f, 8f, 0f, if (errorVisible.value) 2f else 12f, 5
                ), 1.0f
            )

            val borderShape = h1.g_2.a(8f)

            // The color argument is the red9e0038 resource while errorVisible is true and a fixed
            // literal otherwise.
            val border = t1.l_2.b(
                modifier, 1f, if (errorVisible.value) c3.b_2.a(
                    R.color.red9e0038,
                    composer
                ) else g0_2.c(4290756348L), borderShape
            )

            val background = androidx.compose.foundation.c_2.b(
                border, c3.b_2.a(
                    R.color.very_light_grey,
                    composer
                ), h1.g_2.a(8f)
            )

            val tvHint = ModifierUtils.resourceTag(
                R.string.et_input,
                0,
                composer,
                background
            )


            // Remember the text callback keyed on both states
            composer.startReplaceableGroup(511388516)
            // Using or rather than || makes both changed calls run every time, so both states are
            // compared with their remembered values on each pass.
            val invalid = composer.changed(errorVisible) or composer.changed(inputText)
            var stateCallback = composer.rememberedValue()

            // Composer.Empty means nothing was remembered yet, as on the first composition; a
            // change in either state also rebuilds the callback so it writes to the current state
            // objects.
            if (invalid || stateCallback == Composer.Empty) {
                stateCallback = FeedbackTextUpdater(errorVisible, inputText)
                composer.updateRememberedValue(stateCallback)
            }
            composer.endReplaceableGroup()

            i1.f_2.a(
                string,
                stateCallback as (String) -> Unit,
                tvHint,
                false,
                false,
                null,
                null,
                null,
                false,
                4,
                4,
                null,
                null,
                null,
                null,
                x1.b_2.b(
                    composer,
                    -1551420921,
                    FeedbackInputFieldContent(inputText)
                ),
                composer,
                0x30000000,
                0x30006,
                0x79c8
            )


            // The message matches FeedbackSubmitAction's rule, which sets errorVisible for 1 to 49
            // characters; FeedbackTextUpdater clears it on the next edit.
            if (errorVisible.value) {
                val textStyle = f3.b0_2(
                    g0_2.c(
                        4288544824L
                    ),
                    com.facebook.imageutils.c_2.k(12),
                    k3.b0_2.i,
                    appFontFamily,
                    0L,
                    null,
                    0,
                    0L,
                    null,
                    16777176
                )
                y7_2.b(
                    "Please enter a minimum 50 characters",
                    ModifierUtils.resourceTag(
                        R.string.tv_error,
                        6,
                        composer,
                        androidx.compose.foundation.layout.f_2.j(
                            Modifier.Companion,
                            0f, 0f, 0f, 4f, 7
                        )
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle,
                    composer,
                    6,
                    0,
                    65532,
                )
            }
        }
    }
}
