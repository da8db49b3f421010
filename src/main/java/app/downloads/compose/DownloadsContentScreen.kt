/*
 * Renders the downloads content screen as a composable function object that receives the scaffold
 * padding. It collects the view model's flows for filtered content, categories, the
 * language-change flag, the selected language and the course languages as Compose state. The note
 * row, tab bar and language sheet appear only when the matching Resource reports SUCCESS. State
 * remembered at the top of the box (delete target, delete dialog flag and title, language sheet
 * flag) goes to the list and header as callbacks, and the dialogs composed after the column read
 * it again, so a tap in the list changes what those dialogs show on the next recomposition.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import downloads.DownloadedContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import theme.appFontFamily
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import tags.resourceTag
import kotlinx.coroutines.flow.stateIn

/**
 * The downloads content screen: the note row, the content-type tabs, the topics header with the
 * language button, the content list, the delete dialog and the language sheet.
 */
@Suppress("UNCHECKED_CAST")
class DownloadsContentScreen(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val isExpanded: MutableState<Boolean>,
    private val isLanguageMenuOpen: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Modifier is the empty companion object, so every child starts a fresh chain from it and
        // no padding or tag leaks between siblings.
        val modifier = Modifier
        // Outer box filling the screen
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Remembered values are read by position. These four remember blocks must keep their
            // order and run unconditionally, or each would read another's state.
            // The delete target starts as null until an item is chosen for deletion.
            val deleteTarget = remember { mutableStateOf<DownloadedContent?>(null) }
            val showDeleteDialog = remember { mutableStateOf(false) }
            // Left empty here; the default title is filled in after the column, once composition
            // reaches that check.
            val deleteDialogTitle = remember { mutableStateOf("") }
            val showLanguageSheet = remember { mutableStateOf(false) }
            val model = viewModel
            val success = ResourceStatus.SUCCESS
            // This is the same MutableState object handed in by whoever created the screen, so
            // opening or closing the menu here is also visible outside it.
            val languageMenuState = isLanguageMenuOpen

            // Column holding the note, tabs, header and list
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Starts on the first tab, index 0. The tab bar gets only the current value, while
                // DownloadTypeSelectionHandler gets the state object itself.
                val selectedTabIndex = remember { mutableStateOf(0) }

                // Only the status matters here: the note row appears once the filtered content has
                // SUCCESS status and disappears again for any other status.
                val contentStatus = model.languageFilteredContent.collectAsState().value.status
                if (contentStatus == success) {
                    Row(
                        modifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp).padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The colon is added in code rather than kept in the string resource.
                        val noteTitle = stringResource(R.string.note) + ":"
                        val fontFamily = appFontFamily
                        Text(
                            text = noteTitle,
                            modifier = modifier.resourceTag(R.string.tv_note_header),
                            color = Color.Black.copy(alpha = 0.5f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            textDecoration = TextDecoration.Underline
                        )
                        Text(
                            text = stringResource(R.string.downloads_note),
                            modifier = modifier.padding(start = 4.dp, top = 2.dp).resourceTag(R.string.tv_note_message),
                            color = colorResource(R.color.black).copy(alpha = 0.58f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily
                        )
                    }
                }

                // stateIn runs inside remember(model), so one shared StateFlow is built per view
                // model instead of on every recomposition. It starts from Resource.initial(), runs
                // in viewModelScope and keeps the upstream alive for 5000 ms after the last
                // collector leaves, so a collector that returns within five seconds does not
                // restart it.
                val categories = remember(model) {
                    model.categoriesFlow.stateIn(
                        model.viewModelScope,
                        SharingStarted.WhileSubscribed(5000L),
                        Resource.initial()
                    )
                }.collectAsState().value
                // The tab bar is left out until the categories report SUCCESS; after that, a null
                // data list is passed as an empty list.
                if (categories.status == success) {
                    val menuOpen = readFlag(languageMenuState)
                    val categoryList = categories.data
                    ContentTypeTabBar(
                        menuOpen,
                        categoryList ?: emptyList(),
                        modifier.padding(top = 12.dp).fillMaxWidth(1.0f).padding(horizontal = 16.dp)
                            .background(colorResource(R.color.grey_3), RoundedCornerShape(10)),
                        selectedTabIndex.value,
                        DownloadTypeSelectionHandler(model, selectedTabIndex)
                    )
                }

                // Header row with the title and the language button
                Row(
                    modifier = modifier.fillMaxWidth(1.0f).padding(top = 12.dp)
                        .background(colorResource(R.color.your_purchase_bg_color), RectangleShape)
                        .padding(horizontal = 16.dp)
                        .resourceTag(R.string.r_chapter_layout),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.topics),
                        modifier = modifier.padding(top = 3.dp, bottom = 9.dp).resourceTag(R.string.tv_chapter_header),
                        color = colorResource(R.color.black),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        letterSpacing = 1.sp,
                        textAlign = TextAlign.Center
                    )
                    // The language icon is composed only while language change is enabled.
                    if (model.isLanguageChangeEnabled.collectAsState().value) {
                        // The click lambda is rebuilt only when either state object changes.
                        val onClick = remember(languageMenuState, showLanguageSheet) {
                            SheetStateToggle(languageMenuState, showLanguageSheet)
                        }
                        // The clickable area is the 24 dp icon itself, and the content description
                        // gives it a label for accessibility services.
                        Image(
                            painter = painterResource(R.drawable.vd_change_language),
                            contentDescription = stringResource(R.string.change_language),
                            modifier = modifier.size(24.dp).clickable(onClick = onClick).resourceTag(R.string.iv_chapter_language)
                        )
                    }
                }

                // Unlike the note row, the list receives the whole Resource and is composed
                // whatever its status.
                val contents = model.languageFilteredContent.collectAsState().value
                val menuOpen = readFlag(languageMenuState)
                // Each callback below is recreated only when the state object it wraps changes.
                val onTitleChange = remember(deleteDialogTitle) { TextStateUpdater(deleteDialogTitle) }
                val onDeleteDialogChange = remember(showDeleteDialog) { CheckedStateUpdater(showDeleteDialog) }
                val expandedState = isExpanded
                val onExpandedChange = remember(expandedState) { ToggleStateUpdater(expandedState) }
                val onLanguageMenuChange = remember(languageMenuState) { StateSetter(languageMenuState) }
                val onDeleteItemSelect = remember(deleteTarget) { ContentStateUpdater(deleteTarget) }
                // Arguments are passed by position, so their order must follow ContentListScreen's
                // parameter list. Two callbacks of the same type swapped here would still compile
                // but would update the wrong state.
                ContentListScreen(
                    model,
                    contents,
                    menuOpen,
                    onTitleChange,
                    onDeleteDialogChange,
                    onExpandedChange,
                    onLanguageMenuChange,
                    onDeleteItemSelect
                )
            }

            // An empty title is replaced with the formatted default, using " Resource" as its
            // format argument. Once the title is non-empty, whether set by this line or through
            // onTitleChange, this check leaves it alone.
            if (deleteDialogTitle.value.length == 0) {
                deleteDialogTitle.value = stringResource(R.string.placeholder_download_video_delete_dialog_title, " Resource")
            }

            val coroutineScope = scope
            // The dialog exists only while the flag is true. The confirm lambda is rebuilt on each
            // composition but reads deleteTarget only when invoked, so it acts on whichever item
            // was chosen last.
            if (showDeleteDialog.value) {
                val onDismiss = remember(showDeleteDialog) { BooleanStateUpdater(showDeleteDialog) }
                DeleteConfirmDialog(
                    deleteDialogTitle.value,
                    onDismiss,
                    { confirmContentDelete(deleteTarget, model, coroutineScope) }
                )
            }

            // Both flows are collected even while the sheet is hidden, so the sheet opens with the
            // current list and selection.
            val selectedLanguage = model.selectedLanguageIndex.collectAsState()
            val languages = model.courseLanguageState.collectAsState()
            // Both conditions must hold. If the sheet flag is true but the languages have not yet
            // reached SUCCESS, sheetVisible stays false until the list arrives.
            val sheetVisible = showLanguageSheet.value && languages.value.status == success
            val languageList = languages.value.data ?: emptyList()
            val selectedIndex = selectedLanguage.value
            // This handler is not remembered, so a new one is built on every recomposition. It
            // gets the selected-language state object rather than its current value.
            val onLanguageSelected = LanguageChangeHandler(model, coroutineScope, selectedLanguage, showLanguageSheet)
            val onSheetVisibilityChange = remember(showLanguageSheet) { BooleanStateSetter(showLanguageSheet) }
            showLanguageDialog(
                sheetVisible,
                languageList,
                selectedIndex,
                onLanguageSelected,
                onSheetVisibilityChange
            )
        }
    }
}
