/*
 * Lays out the notifications body as a column with a tab row above a two-page horizontal pager,
 * inset by the Scaffold's padding. A remembered selected index, starting at 0, sets which tab the
 * TabRow shows as selected. The pager state and a remembered coroutine scope are passed to
 * NotificationTabRow as well as to the pager, so the tabs and the pager work on one shared state.
 * Each pager page draws NotificationPagerContent with the view model, the activity and the two
 * holders that came from the screen.
 */
package com.caldanix.android.notification.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.caldanix.android.R
import app.notification.ui.ComposableLambdas
import tags.resourceTag

class NotificationTabsLambda(
    @JvmField val selectedTab: MutableState<Int>,
    @JvmField val activity: NotificationListActivity,
    @JvmField val pagerPage: MutableState<Int>,
) {

    @Composable
    operator fun invoke(
        pv: PaddingValues,
    ) {
        val composer = currentComposer
        val modifierCompanion = Modifier
        // fillMaxSize comes before padding(pv), so the column fills the body while its contents
        // start inside the Scaffold's insets.
        val columnModifier = Modifier.fillMaxSize().padding(pv)
        Column(columnModifier) {
            // viewModel() with no key gives the instance scoped to the nearest
            // ViewModelStoreOwner, so every recomposition gets the same model.
            val model: NotificationListViewModel = viewModel()

            // Remembered index of the selected tab
            composer.startReplaceableGroup(-492369756)
            var selectedIndexValue = composer.rememberedValue()
            val composerCompanion2 = Composer.Empty
            // Only when the slot holds the Composer.Empty marker is a new holder created, starting
            // at 0, and stored; later passes reuse the stored holder.
            if (selectedIndexValue === composerCompanion2) {
                selectedIndexValue = mutableStateOf(0)
                composer.updateRememberedValue(selectedIndexValue)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val selectedIndex = selectedIndexValue as MutableState<Int>

            // The page-count lambda returns 2, so the pager has pages 0 and 1; this one state
            // object goes to both the tab row and the pager.
            val defaultRouteRequest = rememberPagerState { 2 }
            // The scope is remembered, so NotificationTabRow gets the same coroutineScope on every
            // pass.
            val coroutineScope = rememberCoroutineScope()

            // TabRow is handed selectedIndex.value, so any write to that holder recomposes the row
            // with the new tab marked.
            TabRow(
                selectedIndex.value,
                modifierCompanion.resourceTag(R.string.tr_tab_row).padding(horizontal = 17.dp).fillMaxWidth(1.0f)
                    .clip(RoundedCornerShape(10)),
                backgroundColor = colorResource(R.color.grey_eff0f6),
                indicator = ComposableLambdas.listLambda,
                tabs = { NotificationTabRow(selectedIndex, defaultRouteRequest, coroutineScope)() },
            )
            // Adds a 12 dp gap between the tab row and the pager and tags the pager with a
            // resource tag.
            val pagerModifier = modifierCompanion.padding(top = 12.0f.dp).resourceTag(R.string.hp_pager)
            HorizontalPager(
                defaultRouteRequest,
                pagerModifier,
                pageContent = { page ->
                    NotificationPagerContent(
                        model,
                        selectedTab,
                        activity,
                        pagerPage,
                    )(this, page)
                },
            )
        }
    }

    companion object {
        /**
         * Reads any holder whose value is a Number as an Int, truncating decimals: a Long 5 gives
         * 5 and a Double 2.9 gives 2; a null or non-Number value throws on the cast.
         */
        @JvmStatic
        fun stateIntValue(state: MutableState<*>): Int = (state.value as Number).toInt()
    }
}
