package com.caldanix.android.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.caldanix.android.R
import screens.NotificationScreens
import tags.resourceTag
import theme.appFontFamily

/*
 * The composables the decompiled content classes of this package stand for (NotificationScreenLambda:
 * the scaffold; NotificationTabsLambda: tab row over a two-page pager; NotificationTabRow with
 * NotificationTabContent and PromotionalTabContent: the two tab buttons; NotificationPagerContent:
 * a page). Their callbacks are this package's action classes.
 */

@Composable
fun NotificationListScreen(activity: NotificationListActivity) {
    val selectedTab = remember { mutableStateOf(Int.MIN_VALUE) }
    val promoTab = remember { mutableStateOf(Int.MIN_VALUE) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.notifications), fontFamily = appFontFamily) },
            navigationIcon = {
                IconButton(onClick = FinishActivityAction(activity)) {
                    Icon(painterResource(R.drawable.ic_purple_nav_back), null)
                }
            },
            backgroundColor = Color.White
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            val model: NotificationListViewModel = viewModel()
            val tabIndex = remember { mutableStateOf(0) }
            val pagerState = rememberPagerState { 2 }
            val scope = rememberCoroutineScope()
            Row(
                Modifier.resourceTag(R.string.tr_tab_row).fillMaxWidth().padding(horizontal = 17.dp)
                    .background(colorResource(R.color.grey_eff0f6), RoundedCornerShape(10.dp))
            ) {
                TabButton(tabIndex, 0, R.string.t_tab_1, R.string.class_notification_tab, R.string.tv_class_notification,
                    OnNotificationTabClickAction(tabIndex, pagerState, scope))
                TabButton(tabIndex, 1, R.string.t_tab_2, R.string.promotional_notification_tab, R.string.tv_promotional,
                    OnTabClickAction(tabIndex, pagerState, scope))
            }
            HorizontalPager(pagerState, Modifier.resourceTag(R.string.hp_pager).padding(top = 12.dp)) { page ->
                NotificationPage(model, page, selectedTab, activity, promoTab)
            }
        }
    }
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.TabButton(
    tabIndex: MutableState<Int>, index: Int, tag: Int, label: Int, labelTag: Int, onClick: () -> Unit
) {
    val selected = tabIndex.value == index
    Tab(
        selected, onClick,
        Modifier.weight(1f).resourceTag(tag).padding(horizontal = 4.5.dp, vertical = 4.dp)
            .background(if (selected) Color(0xFFFFFFFF) else Color.Transparent, RoundedCornerShape(8.dp))
    ) {
        Text(
            stringResource(label),
            Modifier.resourceTag(labelTag).padding(top = 4.dp, bottom = 6.dp),
            color = if (selected) colorResource(R.color.colorBlueBg) else Color.Unspecified,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = appFontFamily,
            letterSpacing = 0.25.sp
        )
    }
}

/** Page 0 the class notifications, any other page the promotional ones. */
@Composable
private fun NotificationPage(
    viewModel: NotificationListViewModel,
    page: Int,
    tabIndex: MutableState<Int>,
    activity: NotificationListActivity,
    promoTabIndex: MutableState<Int>
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    if (page == 0) {
        val notifications by viewModel.notificationsState.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        NotificationScreens.NotificationList(
            notifications,
            tabIndex.value,
            remember(tabIndex) { SetSelectedTab(tabIndex) },
            MarkNotificationReadAction(viewModel),
            RefreshOnConnectivity(context, viewModel),
            OnPaginationDataLoaded(viewModel),
            isLoading,
            remember(activity) { FinishActivityAction(activity) }
        )
    } else {
        val promotions by viewModel.dotStatusState.collectAsState()
        NotificationScreens.PromotionalList(
            promotions,
            promoTabIndex.value,
            remember(promoTabIndex) { SetSelectedPromoTab(promoTabIndex) },
            LoadPromoOnConnectivity(context, viewModel)
        )
    }
}
