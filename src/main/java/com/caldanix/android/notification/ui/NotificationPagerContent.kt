package com.caldanix.android.notification.ui

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import flows.SharingStarted
import kotlin.jvm.functions.Function4
import pager.PagerScope
import app.core.Resource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import screens.NotificationScreens
import state.FlowStates

class NotificationPagerContent(
    val viewModel: NotificationListViewModel,
    val tabIndex: MutableState<Int>,
    val activity: NotificationListActivity,
    val promoTabIndex: MutableState<Int>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // p2 is checked with changed() only when the caller left bits 0x70 empty. Skips when the
        // result under 0x2d1 is 144. Example: p4 0x80 with p2 unchanged gives 0x80 or 16, which is
        // 144.
        if (((if ((p4 and 0x70) == 0) p4 or (if (p3.changed(p2)) 32 else 16) else p4) and 0x2d1) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val context = p3.consume(LocalContext) as Context
            val empty = Composer.Empty
            // Page 0 shows notifications; every other page index, not only 1, shows the
            // promotional list.
            if (p2 == 0) {
                // Each branch has its own group key so switching pages replaces slots rather than
                // mixing them.
                p3.startReplaceableGroup(440165751)
                val notifications = FlowStates.collectAsState(
                    l8_2.J(
                        viewModel.notificationsState,
                        viewModel.viewModelScope,
                        SharingStarted.WhileSubscribed(5000L),
                        Resource.loading()
                    ),
                    p3
                ).value
                val selectedTab = tabIndex.value
                // isLoading must emit a Boolean; any other value fails this cast at runtime.
                val isLoading = FlowStates.collectAsState(viewModel.isLoading, p3).value as Boolean
                // The callback is rebuilt only when the tabIndex instance changes; otherwise the
                // remembered one is returned, so NotificationList gets a stable reference.
                p3.startReplaceableGroup(1157296644)
                val tabChanged = p3.changed(tabIndex)
                var onTabSelected = p3.rememberedValue()
                if (tabChanged || onTabSelected === empty) {
                    onTabSelected = SetSelectedTab(tabIndex)
                    p3.updateRememberedValue(onTabSelected)
                }
                p3.endReplaceableGroup()
                val function = onTabSelected as Function1<Int, Unit>
                // These three are created anew on each composition, unlike the remembered
                // callbacks.
                val markRead = MarkNotificationReadAction(viewModel)
                val refresh = RefreshOnConnectivity(context, viewModel)
                val loadPage = OnPaginationDataLoaded(viewModel)
                p3.startReplaceableGroup(1157296644)
                // onBack is remembered per activity instance and recreated if a different activity
                // is passed.
                val activityChanged = p3.changed(activity)
                var onBack = p3.rememberedValue()
                if (activityChanged || onBack === empty) {
                    onBack = FinishActivityAction(activity)
                    p3.updateRememberedValue(onBack)
                }
                p3.endReplaceableGroup()
                // The trailing 8 and 0 are flag words that must match the argument list.
                NotificationScreens.NotificationList(
                    notifications,
                    selectedTab,
                    function,
                    markRead,
                    refresh,
                    loadPage,
                    isLoading,
                    onBack as Function0<Unit>,
                    p3,
                    8,
                    0
                )
                p3.endReplaceableGroup()
            } else {
                p3.startReplaceableGroup(440167343)
                val promotions = FlowStates.collectAsState(
                    l8_2.J(
                        viewModel.dotStatusState,
                        viewModel.viewModelScope,
                        SharingStarted.WhileSubscribed(5000L),
                        Resource.loading()
                    ),
                    p3
                ).value
                val selectedPromoTab = promoTabIndex.value
                // Remembered per promoTabIndex instance, like the notification tab callback.
                p3.startReplaceableGroup(1157296644)
                val promoTabChanged = p3.changed(promoTabIndex)
                var onPromoTabSelected = p3.rememberedValue()
                if (promoTabChanged || onPromoTabSelected === empty) {
                    onPromoTabSelected = SetSelectedPromoTab(promoTabIndex)
                    p3.updateRememberedValue(onPromoTabSelected)
                }
                p3.endReplaceableGroup()
                NotificationScreens.PromotionalList(
                    promotions,
                    selectedPromoTab,
                    onPromoTabSelected as Function1<Int, Unit>,
                    LoadPromoOnConnectivity(context, viewModel),
                    p3,
                    8,
                    0
                )
                p3.endReplaceableGroup()
            }
        }
    }
}
