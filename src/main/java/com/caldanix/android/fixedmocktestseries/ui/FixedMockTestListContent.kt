/*
 * Builds the root Compose content of the fixed mock test list screen. It remembers a title-based
 * message state and a Boolean show flag, gets the Hilt view model, and stores it on the activity
 * so that later lambdas can read activity.viewModel. It also creates a bottom sheet state that
 * starts hidden and a coroutine scope bound to this composition. The sheet state and scope go to
 * ModalSheetContent, and the message and show states go to ScreenContent. Both lambdas are placed
 * inside a ModalBottomSheetLayout.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.internal.h_2
import com.caldanix.android.R
import kotlin.coroutines.EmptyCoroutineContext

class FixedMockTestListContent(
    val activity: FixedMockTestListActivity,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, n: Int) {
        // Skips the whole body when the composer reports skipping and the bit check on n holds;
        // otherwise every step below runs again.
        if (n and 0xB == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val title = stringResource(R.string.free_time_based_tests, composer)
        // Remember pattern: the stored value is built only when the slot still holds
        // Composer.Empty, so later compositions reuse it even if the string resource changes.
        composer.startReplaceableGroup(-492369756)
        var rememberedTitle = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedTitle === empty) {
            rememberedTitle = h_2.k(title)
            composer.updateRememberedValue(rememberedTitle)
        }
        composer.endReplaceableGroup()
        // The remembered object is used as the mutable message state that MessageDialogContent and
        // DismissMessageAction write to.
        val messageState = rememberedTitle as MutableState<String>
        composer.startReplaceableGroup(-550968255)
        // Fails with IllegalStateException when no ViewModelStoreOwner is provided, so the view
        // model lookup never sees a null owner.
        val owner = checkNotNull(LocalViewModelStoreOwner.getCurrent(composer)) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = createHiltViewModelFactory(owner, composer)
        composer.startReplaceableGroup(564614654)
        val model = viewModel(FixedMockTestViewModel::class.java, owner, factory, composer)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // This must happen before ScreenContent runs, because TestListBottomContent reads
        // activity.viewModel rather than taking the model as an argument.
        activity.viewModel = model as FixedMockTestViewModel
        composer.startReplaceableGroup(-492369756)
        var rememberedShow = composer.rememberedValue()
        if (rememberedShow === empty) {
            rememberedShow = h_2.k(false)
            composer.updateRememberedValue(rememberedShow)
        }
        composer.endReplaceableGroup()
        val showState = rememberedShow as MutableState<Boolean>
        // The sheet starts Hidden, and every value change it asks about is passed to
        // NoDismissPredicate.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            NoDismissPredicate,
            false,
            composer,
            10,
        )
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        // The scope is remembered through a canceller, so the same scope survives recomposition
        // and is cancelled when this group leaves the composition.
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === empty) {
            val compositionScope = createCompositionCoroutineScope(
                EmptyCoroutineContext,
                composer,
            )
            val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
            composer.updateRememberedValue(canceller)
            rememberedScope = canceller
        }
        composer.endReplaceableGroup()
        val effectCoroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composer.endReplaceableGroup()
        // The sheet content gets this composition scope, so coroutines it launches on the sheet
        // end with the screen.
        val sheetContent = composableLambda(
            composer,
            220032644,
            ModalSheetContent(activity, sheetState, effectCoroutineScope),
        )
        val f = 16F
        // Only the top corners of the sheet are rounded, each by 16 dp.
        ModalBottomSheetLayout(
            sheetContent,
            null,
            sheetState,
            false,
            RoundedCornerShape(topStart = Dp(f), topEnd = Dp(f)),
            0F,
            Color.d,
            0L,
            0L,
            composableLambda(
                composer,
                28831485,
                ScreenContent(activity, messageState, title, showState),
            ),
            composer,
            806879750,
            426,
        )
    }
}
