/*
 * Handles a tap on the registration button using the same open-window test as the button label.
 */
package com.caldanix.android.fixedmocktestseries.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.z3_2
import app.mocktest.model.MockTestDetails

class RegisterClickAction(
    private val registered: Boolean,
    private val mockTest: MockTestDetails,
    private val model: FixedMockTestViewModel,
    private val scope: CoroutineScope,
    private val sheetState: z3_2
) : () -> Unit {

    override fun invoke() {
        // An already registered user's tap does nothing, and so does a tap at or after the
        // deadline.
        if (registered) return

        if (mockTest.registrationEndTime() > System.currentTimeMillis()) {
            val isLoggedIn =
                model.prefManager.currentUser() != null

            // With no current user, FixedMockTestFetchJob is launched in the scope with the sheet
            // state instead of registering.
            if (!isLoggedIn) {
                scope.launch(block = FixedMockTestFetchJob(sheetState, null))
            } else {
                model.registerForMockTest(mockTest.testId())
            }
        }
    }
}
