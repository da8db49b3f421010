/*
 * Shows a notice that the teacher extended the class by the minutes given to newInstance, and
 * closes it after 5 seconds or when the close icon is tapped. newInstance stores the minutes under
 * "Minutes". onCreate sets the style and schedules dismissRunnable on the main-thread handler, and
 * onDestroy removes it. onCreateView hosts ExtendedClassContent in a ComposeView, which reads the
 * same argument back.
 */
package app.ui2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.ids.StyleIds

class ClassExtendedFragment : DialogFragment() {
    /**
     * Bound to the main looper so the delayed dismissal runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One stored instance, so removeCallbacks in onDestroy matches the Runnable posted in
     * onCreate.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    companion object {
        /** The notice for a class extended by [minutes], as the content reads it ("Minutes"). */
        fun newInstance(minutes: String) = ClassExtendedFragment().apply {
            // The key must match the one ExtendedClassContent reads.
            arguments = Bundle().apply { putString("Minutes", minutes) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before DialogFragment builds its dialog, so the no-title style and
        // DialogTheme_transparent apply to it.
        setStyle(STYLE_NO_TITLE, StyleIds.DialogTheme_transparent)
        // Dismisses the notice on the main thread, 5000 ms (5 seconds) after creation, also when
        // the screen's state is already saved. onDestroy removes it, so an instance destroyed first
        // (the screen turned) is not dismissed.
        handler.postDelayed(dismissRunnable, 5000)
    }

    override fun onDestroy() {
        handler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext needs the fragment attached, which holds while onCreateView runs.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The fragment is passed so the content can dismiss it and read its arguments.
            ExtendedClassContent(this)
        }
        return composeView
    }
}

@Composable
fun ExtendedClassContent(fragment: ClassExtendedFragment) {
    // Draws a white rounded background with 8 dp corners, with children centred horizontally
    // unless they align themselves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close button in the top end corner
        IconButton(
            onClick = { fragment.dismiss() },
            modifier = Modifier.align(Alignment.End)
        ) {
            // contentDescription is null, so accessibility services get no label for the close
            // icon.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        // Header Section
        Column(
            modifier = Modifier
                .padding(start = 18.dp, end = 18.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = DrawableResources.ic_class_extended),
                contentDescription = "Class extended"
            )
        }

        // Main Body Text
        Column(
            modifier = Modifier
                .padding(start = 38.dp, end = 38.dp, bottom = 18.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is null when the arguments or the "Minutes" key are missing, and the template
            // then prints "null". newInstance("10") gives "Your teacher has extended the class by
            // 10 minutes".
            val extendedTime = fragment.arguments?.getString("Minutes")
            val mainText = "Your teacher has extended the class by $extendedTime minutes"
            // Both wrapContentSize(Alignment.Center) and TextAlign.Center centre the text, the
            // first in its box and the second line by line.
            Text(
                text = mainText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                style = TextStyle(
                    color = colorResource(id = ColorIds.adda_black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
