/*
 * When invoked, restores the toolbar title to the stored value and then runs the activity's
 * back-press handling.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.runtime.MutableState

class BackNavigationLambda(
    private val titleState: MutableState<String>,
    private val title:  String,
    private val activity: PurchaseHistoryActivity
): (() -> Unit){

        override fun invoke() {
            titleState.value = title
            activity.onBackPressedDispatcher.onBackPressed()
        }

}
