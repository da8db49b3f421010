/*
 * Draws a full-screen coach mark over the downloads screen that points at the filter button: a
 * dimmed backdrop, a copy of the filter icon in the top-end corner, an arrow, a label and an OK
 * button. Composing it records in shared preferences that the mark has been shown. Tapping OK logs
 * an analytics event and sets the view model's isManagerReadyState to true. The backdrop consumes
 * taps, so OK is the only control here that reacts.
 */
package app.downloads.compose

import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.downloads.ui.DownloadViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.analytics.AnalyticsTracker
import theme.appFontFamily

@Composable
fun CoachMarkFilter(
  viewModel: DownloadViewModel
) {
  // This runs during composition, so the flag is written as 1 every time the function composes,
  // not on a tap; commit writes it synchronously on the calling thread.
  val editor: SharedPreferences.Editor = AppController.getInstance().preferences.editor
  editor.putInt("coachmark_downloads_filter", 1)
  editor.commit()
  Box(
      modifier =
        Modifier
          // Swallows taps so the screen below the overlay does not react to them
          .clickable(
              interactionSource = MutableInteractionSource(),
              indication = null,
              onClick = EmptyAction
          )
          .background(colorResource(R.color.black60))
          .fillMaxSize()
  ) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
      // Mimics the filter button as a 40dp white circle aligned to the end, with a translucent
      // purple circle drawn over it so the tint sits on white rather than on the dimmed backdrop.
      Box(
          modifier = Modifier.align(Alignment.End)
              .padding(top = 8.dp, end = 16.dp)
              .width(40.dp)
              .height(40.dp)
              .fillMaxSize()
              .background(colorResource(R.color.white), CircleShape),
          contentAlignment = Alignment.TopStart
      ) {
        Box(
            modifier = Modifier.width(40.dp)
                .height(40.dp)
                .fillMaxSize()
                .background(colorResource(R.color.purple_alpha_20), CircleShape)
        ) {
          Box(modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(R.drawable.ic_filter_downloads),
                contentDescription = "",
                modifier = Modifier.height(18.dp).width(18.dp).align(Alignment.Center)
            )
          }
        }
      }
      // An end padding of 50dp puts the arrow's right edge inside the 16dp to 56dp band from the
      // end that the circle above occupies.
      Image(
          painter = painterResource(R.drawable.ic_coachmark_arrow),
          contentDescription = "",
          modifier = Modifier.align(Alignment.End).padding(top = 0.dp, end = 50.dp)
      )
      // IntrinsicSize.Max sizes the white box to the label's widest intrinsic width plus its 44dp
      // side padding, so the background hugs the text instead of spanning the column.
      Box(
          modifier = Modifier.padding(top = 8.dp)
              .width(IntrinsicSize.Max)
              .align(Alignment.CenterHorizontally)
              .background(colorResource(R.color.white), RoundedCornerShape(4.dp))
      ) {
        Text(
            text = stringResource(R.string.filter_by_category),
            modifier = Modifier.padding(horizontal = 44.dp, vertical = 8.dp).align(Alignment.Center),
            color = colorResource(R.color.colorBlueBg),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
      }
      // The OK button gets its content description from CoachMarkSemantics, without merging its
      // children's semantics.
      Box(
          modifier = Modifier.padding(top = 16.dp)
              .width(IntrinsicSize.Max)
              .align(Alignment.CenterHorizontally)
              .background(colorResource(R.color.colorBlueBg), RoundedCornerShape(4.dp))
              .clickable {
                // Logs the tap with a fixed filter identifier, then sets the view model's
                // isManagerReadyState to true; nothing here clears the preference or removes the
                // overlay directly.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.CoachMarkTapped("course_type_filter"))
                viewModel.isManagerReadyState.value = true
              }
              .semantics(false, CoachMarkSemantics)
      ) {
        Text(
            text = "OK",
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 8.dp).align(Alignment.Center),
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
      }
    }
  }
}
