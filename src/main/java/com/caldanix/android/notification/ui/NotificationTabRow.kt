package com.caldanix.android.notification.ui

import androidx.compose.ui.Modifier
import com.caldanix.android.R
import coroutines.CoroutineScope
import graphics.Color
import kotlin.jvm.functions.Function2
import lambda.ComposableLambdaKt
import material.Tabs
import modifiers.TagModifiers
import carousel.NotificationCountRepository
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import shapes.Shapes

class NotificationTabRow(
    val tabIndex: MutableState<Int>,
    val controller: NotificationCountRepository,
    val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skips recomposition only when the flags under mask 11 equal 2 and the composer allows
        // skipping.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val selected = tabIndex.value == 0
            val onClick = OnNotificationTabClickAction(tabIndex, controller, scope)
            val companion = Modifier
            val tagged = TagModifiers.withResourceTag(R.string.t_tab_1, 6, p1, companion)
            // Padding of 4 vertical and 4.5 horizontal and a corner radius of 8 are shared by both
            // tab buttons.
            val vertical = 4f
            val horizontal = 4.5f
            val padding = androidx.compose.foundation.layout.f_2.g(tagged, horizontal, vertical)
            // Background is BlueSelected only while index 0 is selected, matching `selected`
            // above.
            val color = if (tabIndex.value == 0) Color.BlueSelected else Color.GrayUnselected
            val radius = 8f
            // The composableLambda key must stay constant so this content keeps its slots across
            // recompositions.
            Tabs.TabButton(
                selected,
                onClick,
                androidx.compose.foundation.c_2.b(padding, color, Shapes.RoundedCornerShape(radius)),
                false,
                null,
                0L,
                0L,
                ComposableLambdaKt.composableLambda(p1, 1830085093, NotificationTabContent(tabIndex)),
                p1,
                12582912,
                120
            )
            // The second tab mirrors the first for index 1, with tag t_tab_2 and its own lambda
            // key.
            Tabs.TabButton(
                tabIndex.value == 1,
                OnTabClickAction(tabIndex, controller, scope),
                androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.layout.f_2.g(
                        TagModifiers.withResourceTag(R.string.t_tab_2, 6, p1, companion), horizontal, vertical
                    ),
                    if (tabIndex.value == 1) Color.BlueSelected else Color.GrayUnselected,
                    Shapes.RoundedCornerShape(radius)
                ),
                false,
                null,
                0L,
                0L,
                ComposableLambdaKt.composableLambda(p1, -574123442, PromotionalTabContent(tabIndex)),
                p1,
                12582912,
                120
            )
        }
    }
}
