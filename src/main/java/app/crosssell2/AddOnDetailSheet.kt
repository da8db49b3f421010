/*
 * Shows one add-on course in a bottom sheet dialog, built as a ComposeView inside a
 * BottomSheetDialogFragment. The fragment applies its theme in onCreate, attaches a show listener
 * in onCreateDialog and builds all content in onCreateView. The content is one scrolling column: a
 * top bar, a one-line title, a labelled plain-text description that expands and collapses on tap,
 * and an HTML description in an embedded WebView. The only mutable UI state is the expanded flag
 * kept in the composition. The course is read from the arguments only once, the first time it is
 * accessed during composition.
 */
package app.crosssell2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldanix.android.R
import com.caldanix.android.alsalor.domain.model.AddOnDetail
import app.ui.components.DashedLine
import readmore.ExpandableText
import tags.resourceTag
import theme.appFontFamily

class AddOnDetailSheet : BottomSheetDialogFragment() {

    /**
     * Read on first access, which happens while composing. The arguments must hold an AddOnDetail
     * under LAUNCH_BOTTOM_SHEET_DATA, because a missing value makes the non-null cast fail at that
     * point.
     */
    private val addOnCourse: AddOnDetail by lazy {
        arguments?.getParcelable<AddOnDetail>(LAUNCH_BOTTOM_SHEET_DATA) as AddOnDetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in place when onCreateDialog builds the dialog
        // from it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Attached here, before the fragment shows the dialog, so the listener also runs on the
        // first show.
        dialog.setOnShowListener(AddOnShowListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts collapsed. Plain remember keeps it across recompositions but not when the
                // view and its composition are recreated.
                var readMore by remember { mutableStateOf(false) }
                // The nested-scroll interop connection passes the column's scrolling to the view
                // system, so the bottom sheet's nested scrolling can take part in it.
                Surface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    shape = RoundedCornerShape(
                        topStart = 8.dp, topEnd = 8.dp
                    )
                )
                {
                    // verticalScroll lets content taller than the sheet scroll inside it. Because
                    // padding comes after it, the 16 dp sits inside the scrolled area.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A short bar placed in the centre through align, even though the column
                        // aligns its other children to the start.
                        Divider(
                            modifier = Modifier
                                .width(94.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(id = R.color.alsalor_divider_grey),
                            thickness = 3.dp
                        )
                        // A null title shows as empty text, and a long title is cut to one line
                        // that ends in an ellipsis.
                        Text(
                            text = addOnCourse.title ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .resourceTag(R.string.t_course_title),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 16.76.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1
                        )
                        DashedLine(
                            modifier = Modifier.padding(
                                top = 6.dp,
                            ),
                            color = colorResource(id = R.color.edt_border),
                            intervals = floatArrayOf(8f, 12f),
                        )
                        Text(
                            text = stringResource(R.string.product_description),
                            modifier = Modifier
                                .padding(top = 11.dp)
                                .resourceTag(R.string.t_course_description_label),
                            color = colorResource(id = R.color.alsalor_title_purple),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            fontFamily = appFontFamily,
                            lineHeight = 26.sp
                        )
                        // Shows the plain-text description, with null treated as empty. It
                        // receives the current expanded flag, a five-line limit and a read-more
                        // label with its own span style.
                        ExpandableText(
                            text = addOnCourse.description ?: "",
                            expanded = readMore,
                            modifier = Modifier
                                .clickable {
                                    // A tap anywhere on the text, not only on the label, flips the
                                    // flag. The change recomposes ExpandableText with the new
                                    // expanded value.
                                    readMore = !readMore
                                }
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .resourceTag(R.string.t_read_more),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                                fontFamily = appFontFamily,
                                lineHeight = 17.5.sp
                            ),
                            readMoreText = stringResource(R.string.__more),
                            maxLines = 5,
                            readMoreStyle = SpanStyle(
                                color = colorResource(id = R.color.feed_read_more_color),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                        // The factory runs once, when the view is created, and there is no update
                        // block. The WebView therefore keeps the HTML it loaded then, which is
                        // enough because addOnCourse never changes after it is first read.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .resourceTag(R.string.wv_course_description),
                            factory = { context ->
                                LinearLayout(context).apply {
                                    orientation = LinearLayout.VERTICAL
                                    // The WebView fills the column's width and takes the height of
                                    // its content.
                                    addView(
                                        WebView(context).apply {
                                            // A null base URL and a null history URL load the HTML
                                            // as inline data. A null description loads an empty
                                            // page.
                                            loadDataWithBaseURL(
                                                null, addOnCourse.htmlDescription
                                                    ?: "", "text/html", "UTF-8", null
                                            )
                                            // Null or empty HTML hides the WebView with GONE, so
                                            // the WebView takes up no space.
                                            visibility =
                                                if (addOnCourse.htmlDescription
                                                        .isNullOrEmpty()
                                                ) View.GONE else View.VISIBLE
                                        },
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                }
                            }
                        )
                        // Extra room at the bottom, added to the column's own padding.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * SimilarCoursesSheet reads this key too, so changing it changes the argument key for both
         * sheets.
         */
        const val LAUNCH_BOTTOM_SHEET_DATA = "DATA"
    }

}
