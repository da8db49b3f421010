/*
 * Renders one pager page: page 0 shows the notification list, and every other page shows the
 * promotional list. Each branch turns a view-model flow into a StateFlow remembered per view model
 * and collects it as Compose state. It then passes that state, with tab-selection and other
 * callbacks, to the shared NotificationScreens composables. The tab index states belong to the
 * caller and are shared with the tab row, so writes from these callbacks recompose both. The
 * replaceable groups are opened and closed by hand and must stay balanced on both paths.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.core.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import screens.NotificationScreens

class NotificationPagerContent(
    val viewModel: NotificationListViewModel,
    val tabIndex: MutableState<Int>,
    val activity: NotificationListActivity,
    val promoTabIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        val composer = currentComposer
        val context = LocalContext.current
        val empty = Composer.Empty
        // Any page other than 0, such as 1, falls through to the promotional branch.
        if (page == 0) {
            composer.startReplaceableGroup(440165751)
            // Keying remember on viewModel builds the StateFlow once per view model rather than on
            // each recomposition. WhileSubscribed(5000) keeps the upstream running for five
            // seconds after the last collector leaves. Resource.loading() is the value shown until
            // the first real item arrives.
            val notifications = remember(viewModel) {
                viewModel.notificationsState.stateIn(
                    viewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    Resource.loading()
                )
            }.collectAsState().value
            val selectedTab = tabIndex.value
            val isLoading = viewModel.isLoading.collectAsState().value
            composer.startReplaceableGroup(1157296644)
            val tabChanged = composer.changed(tabIndex)
            var onTabSelected = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet. The callback is rebuilt only then or
            // when the tabIndex instance changes, so recompositions otherwise reuse the same
            // object.
            if (tabChanged || onTabSelected === empty) {
                onTabSelected = SetSelectedTab(tabIndex)
                composer.updateRememberedValue(onTabSelected)
            }
            composer.endReplaceableGroup()
            val function = onTabSelected as Function1<Int, Unit>
            // Unlike the remembered callbacks, these three are created anew on every composition.
            val markRead = MarkNotificationReadAction(viewModel)
            val refresh = RefreshOnConnectivity(context, viewModel)
            val loadPage = OnPaginationDataLoaded(viewModel)
            composer.startReplaceableGroup(1157296644)
            val activityChanged = composer.changed(activity)
            var onBack = composer.rememberedValue()
            // Same caching rule as above, keyed on the activity, so the back action is rebuilt
            // only for a different activity.
            if (activityChanged || onBack === empty) {
                onBack = FinishActivityAction(activity)
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceableGroup()
            NotificationScreens.NotificationList(
                notifications,
                selectedTab,
                function,
                markRead,
                refresh,
                loadPage,
                isLoading,
                onBack as Function0<Unit>
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(440167343)
            // Same per-view-model StateFlow caching as the list branch, but over the dot-status
            // flow.
            val promotions = remember(viewModel) {
                viewModel.dotStatusState.stateIn(
                    viewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    Resource.loading()
                )
            }.collectAsState().value
            val selectedPromoTab = promoTabIndex.value
            composer.startReplaceableGroup(1157296644)
            val promoTabChanged = composer.changed(promoTabIndex)
            var onPromoTabSelected = composer.rememberedValue()
            if (promoTabChanged || onPromoTabSelected === empty) {
                onPromoTabSelected = SetSelectedPromoTab(promoTabIndex)
                composer.updateRememberedValue(onPromoTabSelected)
            }
            composer.endReplaceableGroup()
            NotificationScreens.PromotionalList(
                promotions,
                selectedPromoTab,
                onPromoTabSelected as Function1<Int, Unit>,
                LoadPromoOnConnectivity(context, viewModel)
            )
            composer.endReplaceableGroup()
        }
    }
}
