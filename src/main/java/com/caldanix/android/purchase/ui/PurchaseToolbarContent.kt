/*
 * Renders the activity toolbar from a mutable title state. The help action is wired to
 * onNavigateBack, and the back icon to a BackNavigationLambda that resets the title to title and
 * then performs a back press.
 */
package com.caldanix.android.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.caldanix.android.R
import style.ToolbarStyle
import toolbar.ActivityToolbar

class PurchaseToolbarContent(
    private val titleState: MutableState<String>,
    private val onNavigateBack: () -> Unit,
    private val title: String,
    private val activity: PurchaseHistoryActivity
) :  (@Composable () -> Unit) {
      @Composable
      override fun invoke() {
          ActivityToolbar(
              title = titleState.value,
              titleStyle = ToolbarStyle.title,
              navigationIconRes = R.drawable.ic_purple_nav_back,
              actions = ActivityToolbarContent(onNavigateBack),
              titleAlignment = stringResource(id = R.string.my_transactions) == titleState.value,
              onNavigateBack = BackNavigationLambda(titleState, title, activity)
          )
      }
}
