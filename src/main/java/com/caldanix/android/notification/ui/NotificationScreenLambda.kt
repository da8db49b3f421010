/*
 * Builds the notifications screen as a Scaffold: the top bar holds a title and a back button that
 * calls the back-press dispatcher, and the body is handed to NotificationTabsLambda. Before that,
 * it remembers two Int state holders in the composition and passes them, with the activity, into
 * the tabs lambda, so the same holders survive recomposition. It reads currentComposer, so it must
 * be invoked from inside a composition.
 */
package com.caldanix.android.notification.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.caldanix.android.R
import theme.appFontFamily

class NotificationScreenLambda(
    @JvmField val activity: NotificationListActivity,
) {

    @Composable
    operator fun invoke() {
        val composer = currentComposer
        var dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        // dispatcherOwner may be null, in which case the top bar's back button does nothing.
        val compositionLocal = dispatcherOwner?.onBackPressedDispatcher
        // On the first pass rememberedValue returns the Composer.Empty marker, so a holder is
        // created and stored; later passes get that same stored holder back instead of a new one.
        composer.startReplaceableGroup(-492369756)
        var selectedTabValue = composer.rememberedValue()
        val composerCompanion2 = Composer.Empty
        if (selectedTabValue === composerCompanion2) {
            // The holder starts at Integer.MIN_VALUE, and this screen never writes to it; it only
            // passes the holder down.
            val element = Integer.MIN_VALUE
            selectedTabValue = mutableStateOf(element)
            composer.updateRememberedValue(selectedTabValue)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val selectedTab = selectedTabValue as MutableState<Int>
        // Same remember steps as above, done for a second, independent holder that also starts at
        // Integer.MIN_VALUE.
        composer.startReplaceableGroup(-492369756)
        var pagerPageValue = composer.rememberedValue()
        if (pagerPageValue === composerCompanion2) {
            pagerPageValue = mutableStateOf(Integer.MIN_VALUE)
            composer.updateRememberedValue(pagerPageValue)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val pagerPage = pagerPageValue as MutableState<Int>
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.notifications), fontFamily = appFontFamily) },
                    navigationIcon = {
                        IconButton(onClick = { compositionLocal?.onBackPressed() }) {
                            Icon(painterResource(R.drawable.ic_purple_nav_back), null)
                        }
                    },
                    backgroundColor = Color.White
                )
            },
            content = { pv -> NotificationTabsLambda(selectedTab, activity, pagerPage)(pv) },
        )
    }
}
