package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.MutableState
import app.mocktest.model.FixedMockTestItem

/**
 * Handles text change events and updates item state.
 */
class TextChangeHandler(
    private val item: FixedMockTestItem,
    private val textState: MutableState<String>
) : (String) -> Unit {

    /**
     * Model and UI state are written together so they stay equal; repeating identical text changes
     * neither.
     */
    override fun invoke(text: String) {

        // Avoid unnecessary updates
        if (item.userTestStatus != text) {

            // Update model
            item.userTestStatus = text

            // Update UI state
            textState.value = text
        }
    }
}
