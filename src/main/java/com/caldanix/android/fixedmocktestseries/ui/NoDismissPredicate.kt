package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.material.ModalBottomSheetValue

/** Answers false for every requested sheet value. */
object NoDismissPredicate : (ModalBottomSheetValue) -> Boolean {
    /**
     * Rejects every change the sheet submits for confirmation.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = false
}
