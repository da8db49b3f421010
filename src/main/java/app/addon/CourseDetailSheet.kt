/*
 * Renders the body of a modal bottom sheet showing an add-on course's detail, driven by a
 * StateFlow of Resource values. The content function collects the flow and branches on its status.
 * Success shows the title, a description label, an expandable plain-text description and an HTML
 * description in a WebView. Loading shows a centred indicator, and any other status hides the
 * sheet. The caller owns the read-more flag, which a click on the description toggles, and
 * supplies the coroutine scope used both to collect the flow and to hide the sheet.
 */
package app.addon

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.caldanix.android.R
import app.ui.components.DashedDivider
import app.ui.components.LoadingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.caldanix.android.alsalor.domain.model.AddOnDetail
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import readmore.ExpandableText
import app.core.Resource
import app.core.Resource.Status
import tags.resourceTag
import theme.appFontFamily

object CourseDetailSheet {
    /**
     * The opt-in is needed because ModalBottomSheetState belongs to Material's experimental API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun content(
        isReadMoreExpanded: MutableState<Boolean>,
        detailStateFlow: StateFlow<Resource<AddOnDetail>>,
        bottomSheetState: ModalBottomSheetState,
        coroutineScope: CoroutineScope
    ) {
        val config = LocalConfiguration.current
        val screenHeight = config.screenHeightDp
        // The minimum sheet height is a third of the screen height in dp, using integer division;
        // for example, an 800 dp screen gives 266 dp.
        val sheetHalfHeight = (screenHeight / 3)

        // Collected in coroutineScope's context without its Job, so the sheet follows every new
        // Resource the flow emits and collection ends when the sheet leaves composition.
        val upsellDetailState by detailStateFlow.collectAsState(coroutineScope.coroutineContext.minusKey(Job))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = sheetHalfHeight.dp)
                .resourceTag(R.string.b_course_detail_bottom_sheet)
        ) {
            // Every emission recomposes this when, so the sheet switches between content, spinner
            // and hiding as the flow moves between statuses.
            when (upsellDetailState.status) {
                Status.SUCCESS -> {
                    val courseDetail = upsellDetailState.data
                    // A success without data, or without a title, still renders, showing an empty
                    // title.
                    val courseName = courseDetail?.title ?: ""
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp)
                    ) {
                        // A fixed 94 dp rounded bar, 3 dp thick and centred above the title.
                        Divider(
                            modifier = Modifier
                                .width(94.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.alsalor_divider_grey),
                            thickness = 3.dp
                        )
                        // The title is kept to one line and cut with an ellipsis, so long names
                        // never push the layout down.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .resourceTag(R.string.t_course_title),
                            fontSize = 18.sp, color = Color.Black,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            text = courseName,
                            lineHeight = 16.76.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                        )
                        DashedDivider(
                            floatArrayOf(8f, 12f),
                            color = colorResource(R.color.edt_border),
                            modifier = Modifier.padding(top = 6.dp)
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 11.dp)
                                .resourceTag(R.string.t_course_description_label),
                            fontSize = 16.sp,
                            color = colorResource(R.color.alsalor_title_purple),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            text = stringResource(R.string.product_description),
                            lineHeight = 26.sp
                        )

                        // The description falls back to an empty string when the data or its
                        // description is null.
                        val desc = courseDetail?.description ?: ""
                        // Reading the state's value here makes this composable recompose whenever
                        // the flag flips.
                        val expanded = isReadMoreExpanded.value

                        // Keyed on the MutableState object, so the same toggle lambda is reused
                        // across recompositions and is only rebuilt when the caller passes a
                        // different state holder.
                        val onDescriptionClick = remember(isReadMoreExpanded) {
                            {
                                isReadMoreExpanded.value = !isReadMoreExpanded.value
                            }
                        }
                        // Receives the current expanded flag, a five-line limit and the style for
                        // the "more" label. The whole text area is clickable and toggles the
                        // shared flag.
                        ExpandableText(
                            desc,
                            expanded,
                            Modifier
                                .clickable(onClick = onDescriptionClick)
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .resourceTag(R.string.t_read_more),
                            TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                                fontFamily = appFontFamily,
                                lineHeight = 17.5.sp
                            ),
                            readMoreText = stringResource(R.string.__more),
                            maxLines = 5,
                            readMoreStyle = SpanStyle(
                                color = colorResource(R.color.feed_read_more_color),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                                textDecoration = TextDecoration.Underline
                            )
                        )

                        // === Inject WebView ===
                        AndroidView(
                            factory = { context ->
                                LinearLayout(context).apply {
                                    // The factory runs only when this AndroidView is first
                                    // created, and no update block is given. The HTML loaded and
                                    // the visibility chosen therefore reflect the data present at
                                    // that first composition.
                                    orientation = LinearLayout.VERTICAL

                                    // The WebView is wrapped in a vertical LinearLayout so it can
                                    // take MATCH_PARENT width and WRAP_CONTENT height from its
                                    // layout params.
                                    val webView = WebView(context).apply {
                                        val description = courseDetail?.htmlDescription
                                        val dataToLoad = description ?: ""
                                        // Loads the HTML string directly with a null base URL and
                                        // a null history URL. A null description loads an empty
                                        // page.
                                        loadDataWithBaseURL(null, dataToLoad, "text/html", "UTF-8", null)
                                        // hide if empty
                                        visibility = if (courseDetail?.htmlDescription.isNullOrEmpty()) {
                                            View.GONE
                                        } else {
                                            View.VISIBLE
                                        }
                                    }

                                    // Matching the parent width and wrapping the height lets the
                                    // sheet's scrolling Column measure the page's content height.
                                    addView(
                                        webView,
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .resourceTag(R.string.wv_course_description)
                        )
                        // === End WebView ===

                        Spacer(modifier = Modifier.height(64.dp))
                    }
                }

                Status.LOADING -> {
                    LoadingIndicator(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                    )
                }

                else -> {
                    // Any status other than SUCCESS or LOADING lands here. The 1 dp spacer keeps
                    // the Box with a child while the sheet is hidden.
                    Spacer(modifier = Modifier.height(1.dp))
                    // Keyed on the sheet state, so the hide is requested once when this branch
                    // enters composition, not on every recomposition.
                    LaunchedEffect(bottomSheetState) {
                        // The hide is launched in the caller's scope rather than the effect's own
                        // scope, so it is not cancelled when this branch leaves composition as the
                        // sheet closes.
                        coroutineScope.launch {
                            bottomSheetState.hide()
                        }
                    }
                }
            }
        }
    }
}
