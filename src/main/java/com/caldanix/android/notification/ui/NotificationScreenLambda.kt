package com.caldanix.android.notification.ui

import com.google.gson.internal.h_2
import kotlin.jvm.internal.Lambda
import app.compose.y4_2
import p1.i1_2
import p1.i_2

/**
 * Builds the selectedTab and pagerPage holders once and hands the same instances to both the
 * scaffold parameters and NotificationTabsLambda.
 */
class NotificationScreenLambda(
    @JvmField val activity: NotificationListActivity,
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {

    override fun invoke(
        composer: i_2,
        changed: Int,
    ) {
        // 11 keeps the flag bits of the changed slot; only 2 with composer.i() skips.
        if (changed and 11 == 2 && composer.i()) {
            composer.F()
        } else {
            var dispatcherOwner = t.j_2.a(composer)
            // dispatcherOwner may be null, in which case null is passed to ScaffoldParameters.
            val compositionLocal = dispatcherOwner?.onBackPressedDispatcher
            composer.w(-492369756)
            var selectedTabValue = composer.x()
            val composerCompanion2 = i_2.a_2.a
            if (selectedTabValue === composerCompanion2) {
                // Starts at Integer.MIN_VALUE, unlike the tab row's own index in
                // NotificationTabsLambda, which starts at 0.
                val element = Integer.MIN_VALUE
                selectedTabValue = h_2.k(element)
                composer.q(selectedTabValue)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val selectedTab = selectedTabValue as i1_2<Int>
            composer.w(-492369756)
            var pagerPageValue = composer.x()
            if (pagerPageValue === composerCompanion2) {
                val integer2 = Integer.MIN_VALUE
                pagerPageValue = h_2.k(integer2)
                composer.q(pagerPageValue)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val pagerPage = pagerPageValue as i1_2<Int>
            y4_2.b(
                null,
                null,
                x1.b_2.b(composer, -573872609, ScaffoldParameters(compositionLocal, selectedTab, pagerPage)),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                x1.b_2.b(composer, -1381157306, NotificationTabsLambda(selectedTab, activity, pagerPage)),
                composer,
                384,
                12582912,
                131067,
            )
        }
    }
}
