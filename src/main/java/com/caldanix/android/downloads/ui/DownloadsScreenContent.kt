package com.caldanix.android.downloads.ui

import android.provider.Settings
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import com.google.gson.internal.h_2
import com.caldanix.android.R
import kotlin.coroutines.EmptyCoroutineContext

class DownloadsScreenContent(
    val activity: DownloadsCourseActivity,
    val tabIndex: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext)
            composer.startReplaceableGroup(-492369756)
            // The auto_time setting is read once and remembered; later changes are picked up only
            // when this composition is created again.
            var autoTime = composer.rememberedValue()
            val empty = Composer.Empty
            if (autoTime == empty) {
                // A missing setting reads as 0 and counts as disabled; only the value 1 means
                // enabled.
                autoTime = Settings.System.getInt(context.contentResolver, "auto_time", 0) == 1
                composer.updateRememberedValue(autoTime)
            }
            composer.endReplaceableGroup()
            val autoTimeEnabled = autoTime as Boolean

            composer.startReplaceableGroup(-550968255)
            // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is available.
            val owner = checkNotNull(e6.a_2.a(composer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val factory = xb0.t_2.k(owner, composer)
            composer.startReplaceableGroup(564614654)
            val viewModel = e6.b_2.a(DownloadViewModel::class.java, owner, factory, composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val model = viewModel as DownloadViewModel
            // Copied on every recomposition, so the view model always reflects the activity's
            // current sourceScreen.
            model.sourceScreen = activity.sourceScreen

            val sheetState = l1.c3_2.c(ModalBottomSheetValue.Hidden, null, false, composer, 14)
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // The scope is remembered with a canceller, so its jobs are cancelled when this
            // composition leaves.
            var scopeCanceller = composer.rememberedValue()
            if (scopeCanceller == empty) {
                val compositionScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
                composer.updateRememberedValue(canceller)
                scopeCanceller = canceller
            }
            composer.endReplaceableGroup()
            val coroutineScope = (scopeCanceller as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()

            val title = i1.e2_2.m(R.string.my_downloads, composer)
            composer.startReplaceableGroup(-492369756)
            // The title state is seeded once from the resource; later recompositions keep the
            // remembered value.
            var titleValue = composer.rememberedValue()
            if (titleValue == empty) {
                titleValue = h_2.k(title)
                composer.updateRememberedValue(titleValue)
            }
            composer.endReplaceableGroup()
            val titleState = titleValue as MutableState<String>

            // These flows are collected in the composition scope's context, so collection stops
            // with the composition.
            val isLoaded = h_2.d(model.isLoaded, coroutineScope.coroutineContext, composer, 0)
            val downloadedTypes = h_2.d(model.downloadedTypes, coroutineScope.coroutineContext, composer, 0)
            val downloadedTypesCount = h_2.d(model.downloadedTypesCount, coroutineScope.coroutineContext, composer, 0)
            val isValid = h_2.d(model.isValidFlow, coroutineScope.coroutineContext, composer, 0)
            val isManagerReady = h_2.d(model.isManagerReadyState, coroutineScope.coroutineContext, composer, 0)
            val onFilterChanged = OnFilterChangedAction(activity, coroutineScope, sheetState, model, downloadedTypes)
            val refreshTasks = RefreshTasksAction(model)

            // Register the back handler only once per activity
            if (activity.backPressedCallback == null) {
                val callback = DownloadsBackPressedCallback(sheetState, coroutineScope, activity)
                activity.onBackPressedDispatcher.addCallback(callback)
                // Stored on the activity so later recompositions see it and skip registering
                // another callback.
                activity.backPressedCallback = callback
            }
            p1.l0_2.d(sheetState, DownloadsInitializer(coroutineScope, activity, model), composer)

            val cornerRadius = 8f
            val sheetShape = h1.g_2.c(cornerRadius, cornerRadius, 0.0f, 12)
            val sheetBackgroundColor = i2.e0_2.d
            val scrimColor = i2.e0_2.b(i2.e0_2.b, 0.4f)
            val modifier = Modifier.semantics(false, DownloadFilterSemanticsLambda.INSTANCE)
            // Arguments are positional: downloadedTypesCount fills taskCount, onFilterChanged
            // fills onNavigateBack, isLoaded fills isLoading, isManagerReady fills isEmpty.
            l1.c3_2.a(
                x1.b_2.b(composer, -947070352, ModalSheetContent(sheetState, refreshTasks, coroutineScope, model, downloadedTypes)),
                modifier, sheetState, false, sheetShape, 0.0f, sheetBackgroundColor, 0L, scrimColor,
                x1.b_2.b(
                    composer, -2006535511,
                    DownloadsScaffoldContent(
                        tabIndex, model, activity, titleState, downloadedTypesCount, onFilterChanged,
                        isValid, autoTimeEnabled, coroutineScope, isLoaded, isManagerReady
                    )
                ),
                composer, 907543046, 168
            )
        }
    }
}
