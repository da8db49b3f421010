package app.downloads.compose

import alignment.Alignments
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.lifecycle.l1_2
import com.google.gson.internal.h_2
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import coroutines.CoroutineScope
import errors.ComposeErrors
import flow.SharingStrategies
import flowstate.FlowStateCollector
import theme.appFontFamily
import foundationlayout.Arrangements
import foundationlayout.BoxPolicies
import foundationlayout.ColumnPolicies
import foundationlayout.ContentPadding
import foundationlayout.RowPolicies
import graphics.Colors
import graphics.Shapes
import image.Images
import material.Texts
import node.ComposeUiNode
import res.ColorResources
import res.PainterResources
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import semantics.ContentListLabel
import shape.RoundedShapes
import app.util2.StringResources
import style.TextAlignment
import style.TextDecorations
import text.FontWeights
import uilayout.LayoutMaterializer
import unnamed.ContentOutlines
import unnamed.GroupOutlines
import unnamed.LayoutOutlines
import unnamed.StringHelpers
import kotlinx.coroutines.flow.stateIn

/**
 * The unchecked casts below turn remembered slot values back into the MutableState and callback
 * types stored there.
 */
@Suppress("UNCHECKED_CAST")
class DownloadsContentScreen(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val isExpanded: MutableState<Boolean>,
    private val isLanguageMenuOpen: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : (ContentPadding, Composer, Int) -> Unit {
    override fun invoke(padding: ContentPadding, composer: Composer, changed: Int) {
        // If the caller gave no change bits for padding (mask 0xe is zero), they are derived here:
        // 4 if padding changed, 2 if not. For example, changed = 0 with the same padding gives
        // dirty = 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping.
        // Any other bit pattern recomposes the whole screen.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.e.a_2.b
            val fillModifier = g_2.c

            // Outer box filling the screen
            composer.startReplaceableGroup(733328855)
            val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.Defaults.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Companion.Constructor
            val boxContent = LayoutMaterializer.materializerOf(fillModifier)
            // Nodes may only be created under the expected applier type, so the check runs before
            // startReusableNode.
            if (composer.applier !is Applier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on the first composition; later passes reuse the existing one.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the stored one, which
            // avoids a redundant update on every pass.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                LayoutOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ContentOutlines.renderContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

            // Remembered values are read by position in the slot table. These four remember blocks
            // must keep their order and run unconditionally, or each would read another's state.
            composer.startReplaceableGroup(-492369756)
            var deleteTargetValue = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (deleteTargetValue === empty) {
                // The delete target starts as null until an item is chosen for deletion.
                deleteTargetValue = h_2.k(null)
                composer.updateRememberedValue(deleteTargetValue)
            }
            composer.endReplaceableGroup()
            val deleteTarget = deleteTargetValue as MutableState<Any?>

            composer.startReplaceableGroup(-492369756)
            var deleteDialogValue = composer.rememberedValue()
            if (deleteDialogValue === empty) {
                deleteDialogValue = h_2.k(false)
                composer.updateRememberedValue(deleteDialogValue)
            }
            composer.endReplaceableGroup()
            val showDeleteDialog = deleteDialogValue as MutableState<Boolean>

            composer.startReplaceableGroup(-492369756)
            var deleteTitleValue = composer.rememberedValue()
            if (deleteTitleValue === empty) {
                // An empty title is the signal for the placeholder fallback further down.
                deleteTitleValue = h_2.k("")
                composer.updateRememberedValue(deleteTitleValue)
            }
            composer.endReplaceableGroup()
            val deleteDialogTitle = deleteTitleValue as MutableState<String>

            composer.startReplaceableGroup(-492369756)
            var languageSheetValue = composer.rememberedValue()
            if (languageSheetValue === empty) {
                languageSheetValue = h_2.k(false)
                composer.updateRememberedValue(languageSheetValue)
            }
            composer.endReplaceableGroup()
            val showLanguageSheet = languageSheetValue as MutableState<Boolean>

            // Column holding the note, tabs, header and list
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Defaults.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = LayoutMaterializer.materializerOf(fillModifier)
            if (composer.applier !is Applier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            Updater.set(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                LayoutOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ContentOutlines.renderContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

            // The tab index is remembered inside the column, starting at the first tab (0).
            composer.startReplaceableGroup(-492369756)
            var selectedTabValue = composer.rememberedValue()
            if (selectedTabValue === empty) {
                selectedTabValue = h_2.k(0)
                composer.updateRememberedValue(selectedTabValue)
            }
            composer.endReplaceableGroup()
            val selectedTabIndex = selectedTabValue as MutableState<Int>

            // The group is opened and closed whether or not the note row is shown. This keeps the
            // slots after it aligned across both outcomes.
            composer.startReplaceableGroup(953600089)
            val model = viewModel
            val contentStatus = (FlowStateCollector.collect(model.languageFilteredContent, composer).value as Resource<*>).status
            val success = ResourceStatus.SUCCESS
            // The note row appears only while the language-filtered content is in SUCCESS.
            if (contentStatus == success) {
                val noteRowModifier = f_2.j(f_2.h(g_2.c(modifier, 1.0f), 16f, 0.0f, 2), 0.0f, 8f, 0.0f, 0.0f, 13)
                composer.startReplaceableGroup(693286680)
                val noteRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.Defaults.top, composer)
                composer.startReplaceableGroup(-1323940314)
                val noteRowKeyHash = composer.compoundKeyHash
                val noteRowLocals = composer.currentCompositionLocalMap
                val noteRowContent = LayoutMaterializer.materializerOf(noteRowModifier)
                if (composer.applier !is Applier) {
                    ComposeErrors.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, noteRowPolicy, setMeasurePolicy)
                Updater.set(composer, noteRowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != noteRowKeyHash) {
                    LayoutOutlines.updateKeyHash(noteRowKeyHash, composer, noteRowKeyHash, setKeyHash)
                }
                ContentOutlines.renderContent(0, noteRowContent, SkippableUpdater(composer), composer, 2058660585)
                // The heading is the localized "note" string followed by a colon.
                val noteTitle = StringHelpers.concat(StringResources.stringResource(R.string.note, composer), ":")
                val fontFamily = appFontFamily
                val titleWeight = FontWeights.bold
                val titleSize = com.facebook.imageutils.c_2.k(12)
                val titleColor = Colors.withAlpha(Colors.black, 0.5f)
                val titleDecoration = TextDecorations.underline
                Texts.Text(
                    noteTitle,
                    ContentListLabel.tagged(R.string.tv_note_header, 6, composer, modifier),
                    titleColor,
                    titleSize,
                    null,
                    titleWeight,
                    fontFamily,
                    0L,
                    titleDecoration,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    102436224,
                    0,
                    130704
                )
                val noteText = StringResources.stringResource(R.string.downloads_note, composer)
                val noteWeight = FontWeights.medium
                val blackAlpha = Colors.withAlpha(ColorResources.colorResource(R.color.black, composer), 0.58f)
                val noteSize = com.facebook.imageutils.c_2.k(12)
                Texts.Text(
                    noteText,
                    ContentListLabel.tagged(R.string.tv_note_message, 6, composer, f_2.j(modifier, 4f, 2f, 0.0f, 0.0f, 12)),
                    blackAlpha,
                    noteSize,
                    null,
                    noteWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    1772544,
                    0,
                    130960
                )
                // Closes the note row opened above.
                GroupOutlines.endLayout(composer)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(953601753)
            val viewModelScope = l1_2.a(model)
            // The initial Resource keeps the tab row hidden until categoriesFlow emits a SUCCESS.
            val started = SharingStrategies.Companion.whileSubscribed(5000L, 2)
            val initial = Resource.initial()
            val categories = FlowStateCollector.collect(
                model.categoriesFlow.stateIn(viewModelScope, started, initial),
                composer
            ).value as Resource<*>
            val categoriesStatus = categories.status
            val languageMenuState = isLanguageMenuOpen
            if (categoriesStatus == success) {
                val menuOpen = DownloadsScreenState.isLanguageMenuOpen(languageMenuState)
                // A null category list is shown as an empty tab row rather than skipped.
                val categoryList = categories.data as List<*>?
                ContentTabs.TabRow(
                    menuOpen,
                    categoryList ?: emptyList<Any?>(),
                    androidx.compose.foundation.c_2.b(
                        f_2.h(g_2.c(f_2.j(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), 1.0f), 16f, 0.0f, 2),
                        ColorResources.colorResource(R.color.grey_3, composer),
                        RoundedShapes.rounded(10)
                    ),
                    selectedTabIndex.value,
                    OnTabSelected(model, selectedTabIndex),
                    composer,
                    64,
                    0
                )
            }
            composer.endReplaceableGroup()

            // Header row with the title and the language button
            val headerModifier = ContentListLabel.tagged(
                R.string.r_chapter_layout,
                0,
                composer,
                f_2.h(
                    androidx.compose.foundation.c_2.b(
                        f_2.j(g_2.c(modifier, 1.0f), 0.0f, 12f, 0.0f, 0.0f, 13),
                        ColorResources.colorResource(R.color.your_purchase_bg_color, composer),
                        Shapes.rectangle
                    ),
                    16f,
                    0.0f,
                    2
                )
            )
            val headerArrangement = Arrangements.spaceBetween
            val headerAlignment = Alignments.Defaults.centerVertically
            composer.startReplaceableGroup(693286680)
            val headerPolicy = RowPolicies.rowMeasurePolicy(headerArrangement, headerAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerContent = LayoutMaterializer.materializerOf(headerModifier)
            if (composer.applier !is Applier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, headerPolicy, setMeasurePolicy)
            Updater.set(composer, headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                LayoutOutlines.updateKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            ContentOutlines.renderContent(0, headerContent, SkippableUpdater(composer), composer, 2058660585)
            val topicsTitle = StringResources.stringResource(R.string.topics, composer)
            val headerFamily = appFontFamily
            val headerWeight = FontWeights.bold
            val headerSize = com.facebook.imageutils.c_2.k(18)
            val headerColor = ColorResources.colorResource(R.color.black, composer)
            val headerSpacing = com.facebook.imageutils.c_2.k(1)
            Texts.Text(
                topicsTitle,
                ContentListLabel.tagged(R.string.tv_chapter_header, 6, composer, f_2.j(modifier, 0.0f, 3f, 0.0f, 9f, 5)),
                headerColor,
                headerSize,
                null,
                headerWeight,
                headerFamily,
                headerSpacing,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                14355456,
                0,
                130320
            )

            composer.startReplaceableGroup(953604207)
            // The language icon is composed only while language change is enabled. The surrounding
            // group keeps later slots stable when that flag flips.
            if (FlowStateCollector.collect(model.isLanguageChangeEnabled, composer).value as Boolean) {
                val languageIcon = PainterResources.painterResource(R.drawable.vd_change_language, composer)
                val languageDescription = StringResources.stringResource(R.string.change_language, composer)
                val iconModifier = g_2.h(modifier, 24f)
                composer.startReplaceableGroup(511388516)
                // The click lambda is rebuilt only when either state object changes. Otherwise the
                // remembered instance is reused, so the clickable modifier gets the same lambda.
                val clickChanged = composer.changed(languageMenuState) or composer.changed(showLanguageSheet)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = OnChangeLanguageClick(languageMenuState, showLanguageSheet)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                val clickableIcon = ContentListLabel.tagged(
                    R.string.iv_chapter_language,
                    0,
                    composer,
                    androidx.compose.foundation.e.c(iconModifier, false, onClick as () -> Unit, 7)
                )
                Images.Image(languageIcon, languageDescription, clickableIcon, null, null, 0.0f, null, composer, 8, 120)
            }
            // These closing calls unwind the header row and its groups in reverse order of
            // opening. Dropping or reordering one misaligns every later group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The content is collected again at this level so the list reads the same state as the
            // note row.
            val contents = FlowStateCollector.collect(model.languageFilteredContent, composer).value as Resource<*>
            val menuOpen = DownloadsScreenState.isLanguageMenuOpen(languageMenuState)

            // Each callback below sits in its own keyed remember group and is recreated only when
            // the state object it wraps changes.
            composer.startReplaceableGroup(1157296644)
            val titleChanged = composer.changed(deleteDialogTitle)
            var onTitleChange = composer.rememberedValue()
            if (titleChanged || onTitleChange === empty) {
                onTitleChange = OnDeleteTitleChange(deleteDialogTitle)
                composer.updateRememberedValue(onTitleChange)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val deleteDialogChanged = composer.changed(showDeleteDialog)
            var onDeleteDialogChange = composer.rememberedValue()
            if (deleteDialogChanged || onDeleteDialogChange === empty) {
                onDeleteDialogChange = OnDeleteDialogVisibilityChange(showDeleteDialog)
                composer.updateRememberedValue(onDeleteDialogChange)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val expandedState = isExpanded
            val expandedChanged = composer.changed(expandedState)
            var onExpandedChange = composer.rememberedValue()
            if (expandedChanged || onExpandedChange === empty) {
                onExpandedChange = OnExpandedChange(expandedState)
                composer.updateRememberedValue(onExpandedChange)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val languageMenuChanged = composer.changed(languageMenuState)
            var onLanguageMenuChange = composer.rememberedValue()
            if (languageMenuChanged || onLanguageMenuChange === empty) {
                onLanguageMenuChange = OnLanguageMenuChange(languageMenuState)
                composer.updateRememberedValue(onLanguageMenuChange)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val deleteTargetChanged = composer.changed(deleteTarget)
            var onDeleteItemSelect = composer.rememberedValue()
            if (deleteTargetChanged || onDeleteItemSelect === empty) {
                onDeleteItemSelect = OnDeleteItemSelect(deleteTarget)
                composer.updateRememberedValue(onDeleteItemSelect)
            }
            composer.endReplaceableGroup()

            // The list reports title, dialog, expansion, menu and delete-target changes only
            // through these remembered callbacks.
            DownloadsContentList.ContentList(
                model,
                contents,
                menuOpen,
                onTitleChange as (Any?) -> Unit,
                onDeleteDialogChange as (Any?) -> Unit,
                onExpandedChange as (Any?) -> Unit,
                onLanguageMenuChange as (Any?) -> Unit,
                onDeleteItemSelect as (Any?) -> Unit,
                composer,
                72,
                0
            )
            // Closes the column and its node, mirroring the openings at the top of the column.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-1780804032)
            // A blank title is replaced by the placeholder formatted with " Resource", so the
            // dialog has a title even when no item supplied one.
            if (deleteDialogTitle.value.length == 0) {
                deleteDialogTitle.value = StringResources.stringResource(
                    R.string.placeholder_download_video_delete_dialog_title,
                    arrayOf<Any>(" Resource"),
                    composer
                )
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-1780803819)
            val dialogVisible = showDeleteDialog.value
            val coroutineScope = scope
            // The dialog is composed only while showDeleteDialog is true; dismissing it removes it
            // from composition.
            if (dialogVisible) {
                val dialogTitle = deleteDialogTitle.value
                composer.startReplaceableGroup(1157296644)
                val dismissChanged = composer.changed(showDeleteDialog)
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss === empty) {
                    onDismiss = OnDeleteDialogDismiss(showDeleteDialog)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceableGroup()
                DeleteDialog.DeleteConfirmationDialog(
                    dialogTitle,
                    onDismiss as (Any?) -> Unit,
                    OnDeleteConfirm(deleteTarget, model, coroutineScope),
                    composer,
                    0,
                    0
                )
            }
            composer.endReplaceableGroup()

            val selectedLanguage = FlowStateCollector.collect(model.selectedLanguageIndex, composer)
            val languages = FlowStateCollector.collect(model.courseLanguageState, composer)
            // The sheet is shown only when requested and when the language list has loaded with
            // SUCCESS.
            val sheetVisible = showLanguageSheet.value && (languages.value as Resource<*>).status == success
            var languageList = (languages.value as Resource<*>).data as List<*>?
            if (languageList == null) {
                languageList = emptyList<Any?>()
            }
            // The selected index comes from a numeric flow value and is narrowed to Int for the
            // sheet.
            val selectedIndex = (selectedLanguage.value as Number).toInt()
            val onLanguageSelected = OnLanguageSelected(model, coroutineScope, selectedLanguage, showLanguageSheet)
            composer.startReplaceableGroup(1157296644)
            val sheetChanged = composer.changed(showLanguageSheet)
            var onSheetVisibilityChange = composer.rememberedValue()
            if (sheetChanged || onSheetVisibilityChange === empty) {
                onSheetVisibilityChange = OnLanguageSheetVisibilityChange(showLanguageSheet)
                composer.updateRememberedValue(onSheetVisibilityChange)
            }
            composer.endReplaceableGroup()
            // The sheet is composed on every pass and receives visibility as a flag rather than
            // being added and removed.
            LanguageSheet.LanguageBottomSheet(
                sheetVisible,
                languageList,
                selectedIndex,
                onLanguageSelected,
                onSheetVisibilityChange as (Any?) -> Unit,
                composer,
                64,
                0
            )
            // Closes the outer box opened at the start of the body.
            GroupOutlines.endLayout(composer)
        }
    }
}
