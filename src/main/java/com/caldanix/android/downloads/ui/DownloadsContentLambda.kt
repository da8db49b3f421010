package com.caldanix.android.downloads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.h_2
import com.caldanix.android.R
import components.LoadingBinding
import app.downloads.compose.NoDataState
import domain.ContentTypesFlow
import extensions.LaunchInBlock
import flows.CollectContentTypesJob
import app.downloads.coroutines.DownloadErrorHandler
import app.downloads.coroutines.DownloadSyncTrigger
import flows.FetchContentTypesBlock
import app.downloads.coroutines.ReplaceDownloadsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ContentTypeMapper
import repository.DownloadRepositoryImpl
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.ui.components.LoadingIndicator
import kotlinx.coroutines.flow.distinctUntilChanged

class DownloadsContentLambda(
    val viewModel: DownloadViewModel,
    val autoTimeEnabled: Boolean,
    val activity: DownloadsCourseActivity,
    val coroutineScope: CoroutineScope,
    val autoTimeState: State<Boolean>
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // When the change bits report no changed parameters and the composer allows skipping, the
        // whole body is skipped and the previous output is kept.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.background(c3.b_2.a(R.color.white, composer), RectangleShape).fillMaxSize()
            // Every startReplaceableGroup below must be closed on every path in reverse order, or
            // the slot table is corrupted. The integer keys are fixed positions, so changing one
            // discards state remembered under it.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = b1.j_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(modifier)
            // The node can only be built by a UI-node applier; any other applier fails here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only its changed properties are written.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered in the slot, so it is written to the node only on insert
            // or when it differs.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // Start loading the content types unless a final result is already there
            val progressState = viewModel.downloadProgressState
            if ((progressState.value as Resource<*>).status != ResourceStatus.SUCCESS &&
                (progressState.value as Resource<*>).status != ResourceStatus.ERROR
            ) {
                val contentTypes = fj.c_2.b(FetchContentTypesBlock(viewModel, null))
                // The job runs in viewModelScope, so it outlives this composition.
                val scope = viewModel.viewModelScope
                val collectJob = CollectContentTypesJob(contentTypes, null, viewModel)
                scope.launch(scope.coroutineContext, block = collectJob)
            }

            // Without autoTimeState the effect and loading view run, and the date/time and
            // download branches are never reached.
            if (!autoTimeState.value) {
                composer.startReplaceableGroup(-2138516643)
                p1.l0_2.d(Unit, LoadDownloadsEffect(activity, viewModel, null), composer)
                LoadingBinding(composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2138516169)
                // Downloads are only shown when automatic date/time was on when the screen was
                // composed; otherwise the user is sent back.
                if (!autoTimeEnabled) {
                    composer.startReplaceableGroup(-2138516105)
                    val message = activity.getString(R.string.automatic_date_time)
                    val buttonText = activity.getString(R.string.go_back)
                    NoDataState(message, null, buttonText, false, activity.onBackPressedDispatcher, null, composer, 32768, 42)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-2138515680)
                    val resourceState = h_2.d(viewModel.downloadProgressFlow, null, composer, 1)
                    // Branches follow the declaration order of ResourceStatus, so reordering that
                    // enum changes which branch runs. Only ordinals 0 and 2 draw anything.
                    when ((resourceState.value as Resource<*>).status.ordinal) {
                        0 -> {
                            composer.startReplaceableGroup(-2138515293)
                            val data = (resourceState.value as Resource<*>).data
                            // Downloading and Empty are compared by equality; any other value
                            // falls through to the empty-downloads message.
                            if (data == ContentTypeMapper.Downloading) {
                                composer.startReplaceableGroup(-2138515130)
                                val message = activity.getString(R.string.refresh_library)
                                NoDataState(message, null, null, false, activity.onBackPressedDispatcher, null, composer, 32768, 46)
                                composer.endReplaceableGroup()
                            } else if (data == ContentTypeMapper.Empty) {
                                composer.startReplaceableGroup(-2138514632)
                                // The cast requires the repository to be DownloadRepositoryImpl;
                                // any other implementation throws ClassCastException here.
                                val contentTypes = (viewModel.downloadedContentTypeFetchUseCase.repository as DownloadRepositoryImpl)
                                    .downloadDao.getContentTypes()
                                val distinctContentTypes = ContentTypesFlow(contentTypes).distinctUntilChanged()
                                val scope = viewModel.viewModelScope
                                val syncTrigger = DownloadSyncTrigger(distinctContentTypes, null, viewModel)
                                scope.launch(scope.coroutineContext, block = syncTrigger)
                                // With no selection (-1), any running download job is cancelled
                                // before the unfiltered list is fetched.
                                if (viewModel.selectedIndex == -1) {
                                    val downloadJob = viewModel.downloadJob
                                    if (downloadJob != null) {
                                        downloadJob.cancel(null)
                                    }
                                    viewModel.downloadJob = null
                                    // The collectJob guard keeps repeated recompositions from
                                    // starting a second collector.
                                    if (viewModel.collectJob == null) {
                                        val fetchScope = viewModel.viewModelScope
                                        val downloads = viewModel.downloadedContentFetchUseCase.fetch(fetchScope, -1).distinctUntilChanged()
                                        val replacedDownloads = ReplaceDownloadsJob(downloads, viewModel).distinctUntilChanged()
                                        val errorHandler = DownloadErrorHandler(viewModel, null)
                                        val handledDownloads = ie0.p_2(replacedDownloads, errorHandler)
                                        val collectScope = viewModel.viewModelScope
                                        val context = collectScope.coroutineContext
                                        viewModel.collectJob = collectScope.launch(context, block = LaunchInBlock(handledDownloads, null))
                                    }
                                }
                                // Renders in the same pass as the launches above, so it shows
                                // whatever the view model holds before those jobs deliver.
                                activity.renderDownloadsScreen(viewModel, coroutineScope, composer, 584)
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(-2138513897)
                                val title = activity.getString(R.string.no_downloads_yet)
                                val message = activity.getString(R.string.your_downloads_will_appear_here)
                                val buttonText = activity.getString(R.string.continue_learning)
                                NoDataState(
                                    title, message, buttonText, true, activity.onBackPressedDispatcher,
                                    CourseValidityMapper(activity), composer, 35840, 0
                                )
                                composer.endReplaceableGroup()
                            }
                            composer.endReplaceableGroup()
                        }
                        1 -> {
                            composer.startReplaceableGroup(-2138512320)
                            composer.endReplaceableGroup()
                        }
                        2 -> {
                            composer.startReplaceableGroup(-2138515462)
                            LoadingIndicator(0, 1, composer, null)
                            composer.endReplaceableGroup()
                        }
                        3 -> {
                            composer.startReplaceableGroup(-2138512385)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(-2138512274)
                            composer.endReplaceableGroup()
                        }
                    }
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
