/*
 * Composable screen content that keeps one state, created from mockTestDetails.initialState,
 * stored in the composer between calls. That state, the details and the activity go to
 * RegistrationTopBar. RegistrationBody receives the activity, details, view model, scope, sheet
 * state, isEnabled and flags. Both are wrapped by x1.b_2.b with fixed keys and handed to y4_2.b
 * together with a modifier scrolled vertically by scrollState.
 */
package com.caldanix.android.fixedmocktestseries.ui

import fe0.h0_2
import app.compose.y4_2
import app.compose.z3_2
import app.mocktest.model.MockTestDetails
import p1.i1_2
import p1.i_2
import x0.u1_2

class ScrollableTestContent(
    val scrollState: u1_2,
    val mockTestDetails: MockTestDetails,
    val activity: FixedMockTestRegistrationActivity,
    val viewModel: FixedMockTestViewModel,
    val scope: h0_2,
    val sheetState: z3_2,
    val isEnabled: Boolean,
    val flags: Int
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, i: Int) {
        if ((i and 11) != 2 || !composer.i()) {
            composer.w(-492369756)
            // The stored value is replaced only while it equals the empty marker i_2.a_2.a. The
            // state is therefore built once from initialState, and later changes to initialState
            // do not reset it.
            var objectValue = composer.x()
            val empty = i_2.a_2.a
            val details = mockTestDetails
            if (objectValue == empty) {
                objectValue = com.google.gson.internal.h_2.k(details.initialState)
                composer.q(objectValue)
            }
            composer.J()
            // This is an unchecked cast: the stored object must be an i1_2, which holds for the
            // value created above.
            val state = objectValue as i1_2<*>
            // The modifier applies vertical scrolling bound to scrollState and then g_2.c. Keys
            // 1_985_485_489 and -1_516_520_982 tag the top-bar and body lambdas.
            y4_2.b(
                androidx.compose.foundation.gestures.a_2.c(
                    androidx.compose.ui.e.a_2.b,
                    scrollState,
                    y0.i0_2.Vertical, false, false, null, 60
                ).n(androidx.compose.foundation.layout.g_2.c),
                null,
                x1.b_2.b(composer, 1_985_485_489, RegistrationTopBar(state, details, activity)),
                null, null, null, 0, false, null, false, null,
                0.0f, 0L, 0L, 0L, 0L, 0L,
                x1.b_2.b(
                    composer,
                    -1_516_520_982,
                    RegistrationBody(activity, mockTestDetails, viewModel, scope, sheetState, isEnabled, flags)
                ),
                composer, 384, 12582912, 131066
            )
        } else {
            composer.F()
        }
    }
}
