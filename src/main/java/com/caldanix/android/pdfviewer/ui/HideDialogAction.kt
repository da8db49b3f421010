/*
 * Closes the download sheet by clearing the shared visibility flag.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.MutableState

class HideDialogAction(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
