package com.caldanix.android.notification.ui

import androidx.lifecycle.k1_2
import androidx.lifecycle.p1_2
import app.layout.insets.g1_2
import app.config.z2_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.gson.internal.h_2
import com.caldanix.android.R
import fe0.h0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import app.compose.v6_2
import p1.a0_2
import p1.i1_2
import p1.i_2
import p1.l0_2
import p1.s2_2
import p1.s3_2
import p1.u1_2
import s60.ContentListLabel
import unnamed.ComposeNodeUpdates
import unnamed.LogHelper
import unnamed.SkippableContentInvoker
import v2.g0_2
import v2.u_2
import app.notification.ui.NotificationListComposables

/**
 * Renders the tab row and pager. The tab row tracks its own selectedIndex, starting at 0, while
 * selectedTab and pagerPage from the caller go only to the pager content.
 */
class NotificationTabsLambda(
    @JvmField val selectedTab: i1_2<Int>,
    @JvmField val activity: NotificationListActivity,
    @JvmField val pagerPage: i1_2<Int>,
) : Lambda<Unit>(3), Function3<g1_2, i_2, Int, Unit> {

    override fun invoke(
        pv: g1_2,
        composer: i_2,
        changed: Int,
    ) {
        var dirty = changed
        // 14 masks the 3-bit slot of the first parameter; when it is 0, the slot is filled with 4
        // or 2 depending on pv.
        if (changed and 14 == 0) {
            dirty = changed or (if (composer.K(pv)) 4 else 2)
        }
        // 91 keeps the flag bits of the parameter slots; only the value 18 together with
        // composer.i() takes the skip branch.
        if (dirty and 91 == 18 && composer.i()) {
            composer.F()
        } else {
            val modifierCompanion = androidx.compose.ui.e.a_2.b
            val columnModifier = androidx.compose.foundation.layout.f_2.e(androidx.compose.foundation.layout.g_2.c, pv)
            val horizontalAlignment = c2.a_2.a_3.n
            composer.w(-483455358)
            val column1Measure: g0_2 = b1.q_2.a(b1.d_2.c, horizontalAlignment, composer)
            composer.w(-1323940314)
            val compositeKeyHash = composer.G()
            val compositionContext: u1_2 = composer.o()
            val nodeFactory = x2.e.a_2.b_5
            val layoutApplier = u_2.c(columnModifier)
            if (composer.j() !is p1.d_2<*>) {
                z2_2.A()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.p()
            }
            s3_2.a(composer, column1Measure, x2.e.a_2.f_4)
            s3_2.a(composer, compositionContext, x2.e.a_2.e_3)
            val setCompositeKeyHash = x2.e.a_2.i
            // The key hash is written on the first pass or when the stored value differs from
            // compositeKeyHash.
            if (composer.f() || composer.x() != compositeKeyHash) {
                ComposeNodeUpdates.modelNumber(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            SkippableContentInvoker.invokeAndStartGroup(0, layoutApplier, s2_2(composer), composer, 2058660585)
            composer.w(-550968255)
            // Fails with IllegalStateException when no owner is in scope, because the view model
            // lookup below needs one.
            val owner: p1_2 = e6.a_2.a(composer) ?: throw IllegalStateException(
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString(),
            )
            val viewModelFactory = xb0.t_2.k(owner, composer)
            composer.w(564614654)
            val value: k1_2 = e6.b_2.a(NotificationListViewModel::class.java, owner, viewModelFactory, composer)
            composer.J()
            composer.J()
            // The lookup asked for NotificationListViewModel, so this cast holds for the value
            // returned above.
            val model = value as NotificationListViewModel

            // Remembered index of the selected tab
            composer.w(-492369756)
            var selectedIndexValue = composer.x()
            val composerCompanion2 = i_2.a_2.a
            // Only when the slot holds the i_2.a_2.a marker is a new holder created, starting at
            // 0, and stored; later passes reuse the stored holder.
            if (selectedIndexValue === composerCompanion2) {
                selectedIndexValue = h_2.k(0)
                composer.q(selectedIndexValue)
            }
            composer.J()
            @Suppress("UNCHECKED_CAST")
            val selectedIndex = selectedIndexValue as i1_2<Int>

            val defaultRouteRequest = g.o_2.b(composer)
            composer.w(773894976)
            composer.w(-492369756)
            // Same pattern: the scope wrapper is built once and reused, so NotificationTabRow gets
            // the same coroutineScope on every pass.
            var scopeHolder = composer.x()
            if (scopeHolder === composerCompanion2) {
                val composerImpl = l0_2.f(EmptyCoroutineContext, composer)
                val producerState = a0_2(composerImpl)
                composer.q(producerState)
                scopeHolder = producerState
            }
            composer.J()
            val coroutineScope: h0_2 = (scopeHolder as a0_2).a
            composer.J()

            // The tab row gets selectedIndex, defaultRouteRequest and coroutineScope;
            // defaultRouteRequest is also passed to the pager below, so both calls share one
            // object.
            v6_2.b(
                selectedIndex.value,
                l8_2.u(
                    androidx.compose.foundation.layout.g_2.c(
                        androidx.compose.foundation.layout.f_2.h(
                            ContentListLabel.withResourceTag(R.string.tr_tab_row, 6, composer, modifierCompanion),
                            17.0f,
                            0.0f,
                            2,
                        ),
                        1.0f,
                    ),
                    h1.g_2.a(10),
                ),
                c3.b_2.a(R.color.grey_eff0f6, composer),
                0L,
                NotificationListComposables.tabIndicator,
                null,
                x1.b_2.b(composer, 60728056, NotificationTabRow(selectedIndex, defaultRouteRequest, coroutineScope)),
                composer,
                1597440,
                40,
            )
            val pagerModifier = ContentListLabel.withResourceTag(
                R.string.hp_pager,
                6,
                composer,
                androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, 12.0f, 0.0f, 0.0f, 13),
            )
            xf.b_2.a(
                2,
                pagerModifier,
                defaultRouteRequest,
                false,
                0.0f,
                null,
                null,
                null,
                null,
                false,
                x1.b_2.b(
                    composer,
                    -792346965,
                    NotificationPagerContent(
                        model,
                        selectedTab,
                        activity,
                        pagerPage,
                    ),
                ),
                composer,
                805306374,
                6,
                504,
            )
            LogHelper.endGroups(composer)
        }
    }

    companion object {
        @JvmStatic
        fun stateIntValue(state: i1_2<*>): Int = (state.value as Number).toInt()
    }
}
