/*
 * Renders the add-on detail sheet body for the add-on held in selectedAddOn, or an empty full-size
 * Box when nothing with a positive course id is selected. On a valid selection it marks the add-on
 * viewed and reports a product-page visit. When the loaded data belongs to another course, it also
 * starts a detail fetch through the view model. The fetched details reach the screen only through
 * viewModel.state, which CourseDetailSheet.content observes.
 */
package com.caldanix.android.alsalor.ui

import app.addon.CourseDetailSheet
import app.analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.AddOns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.AddOnsSheetContent(
    selectedAddOn: MutableState<AddOns?>,
    viewModel: AlsalorViewModel,
    navigatorValue: MutableState<Boolean>,
    addOnStoreSheet: ModalBottomSheetState,
    scope: CoroutineScope
) {
    val addOn = selectedAddOn.value
    if (addOn != null && addOn.courseId > 0) {
        selectedAddOn.value?.itemViewed = true
        val addOnCourseId = selectedAddOn.value?.courseId
        val addOnName = selectedAddOn.value?.courseTitle
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.PdpVisited(
                screenName = "addon_listing",
                courseName = viewModel.courseName,
                courseId = viewModel.courseId,
                courseType = viewModel.courseType,
                sourceScreen = "addon",
                languageSelected = viewModel.selectedLanguage,
                languageId = viewModel.languageId,
                crossSellId = addOnCourseId,
                crossSellName = addOnName,
                courseCat=viewModel.courseCategory
            )
        )
        //Fetch Data
        val addOnId = selectedAddOn.value?.courseId ?: -1
        val viewModelData = viewModel.stateFlow.value.data
        // Keyed on addOnId, so the effect restarts only when the selected add-on changes.
        // viewModelData is the snapshot read during the composition that launched it.
        LaunchedEffect(addOnId) {
            // With data for course 42 loaded and addOnId 42, nothing runs; addOnId 57, or no data
            // at all, triggers the request. The -1 fallback never passes the first check.
            if (addOnId > 0 && ( viewModelData==null || addOnId!=viewModelData.courseId)) {
                flow {
                    viewModel.getUpsellAddonDetail(
                        courseId = viewModel.courseId,
                        addonCourseId = addOnId
                    )

                    // Emits only after getUpsellAddonDetail returns, so onEach runs once the
                    // request has finished.
                    emit(Unit)
                }
                    .onEach {
                        viewModel.stateFlow.first()
                    }
                    .launchIn(viewModel.viewModelScope)
            }
        }
        CourseDetailSheet.content(
            isReadMoreExpanded = navigatorValue,
            detailStateFlow = viewModel.state,
            bottomSheetState = addOnStoreSheet,
            coroutineScope = scope
        )
    } else {
        Box(modifier = Modifier.fillMaxSize())
    }
}
