/*
 * Helpers for a Compose screen: a navigation controller for composable and dialog destinations,
 * gesture maths over pointers held across two frames, a switch for a weakly held loading dialog,
 * and a mapping from quiz status to feed item. averageSpread builds on centroid, and both read
 * current or previous positions by the same flag.
 */
package app.feed.ui

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.feed.FeedQuizStatus
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import java.lang.ref.WeakReference
import kotlin.math.PI
import kotlin.math.atan2

fun createMapView(context: Context): NavHostController {
    return NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

// Mean position of the pointers that are down now and were down before
fun centroid(group: PointerEvent, useCurrent: Boolean): Offset {
    var centroid = Offset.Zero

    var touchCount = 0
    for (tracker in group.changes)
        // Pointers that went down or up in this event are skipped, so the current and previous
        // centroids cover the same fingers. Two pointers at (0,0) and (10,20) give (5,10).
        if (tracker.pressed && tracker.previousPressed) {
            ++touchCount
            centroid += if (useCurrent) tracker.position else tracker.previousPosition
        }
    return if (touchCount == 0) Offset.Unspecified else {
        Offset(
            centroid.x / touchCount,
            centroid.y / touchCount
        )
    }
}

// Mean distance of those pointers from their centroid
fun averageSpread(group: PointerEvent, useCurrent: Boolean): Float {
    val centroid = centroid(group, useCurrent)
    if (centroid == Offset.Unspecified) return 0f

    var aggregate = 0f

    var touchCount = 0
    for (tracker in group.changes) {
        if (tracker.pressed && tracker.previousPressed) {
            val offset = if (useCurrent) tracker.position else tracker.previousPosition

            aggregate += (offset - centroid).getDistance()
            ++touchCount
        }
    }
    // touchCount is nonzero here because centroid found at least one pointer by the same test. For
    // the two pointers above, each sits 11.18 from (5,10), so the result is 11.18.
    return aggregate / touchCount
}

// Angle of the offset in degrees
fun offsetAngle(offset: Offset): Float {
    // atan2 gets x before y. Offset (1,0) gives π/2, so the result is -90, and offset (0,1) gives
    // 0.
    return if (offset.x == 0f && offset.y == 0f) 0f else -atan2(offset.x, offset.y) * 180f / PI
        .toFloat()
}

fun toggleLoading(show: Boolean, dialogViewReference: WeakReference<LoadingDialogView>?) {
    // The weak reference lets the dialog view be collected. Once it is gone, or no reference is
    // given, the call does nothing.
    if (dialogViewReference == null || dialogViewReference.get() == null) return

    if (show) {
        dialogViewReference.get()!!.show()
    } else {
        dialogViewReference.get()!!.hide()
    }
}

fun FeedQuizStatus.toFeedItem(): FeedItemDto {
    val id = id
    val status = status
    val title = this.title
    val newId = v2Json
    val duration = duration.toInt()
    // The quiz id is the item's feedId and v2Json its quiz file. The fixed type "QUIZ" selects the quiz icon and label.
    return FeedItemDto(
        contentUrl = null,
        courseId = 0,
        createdAt = null,
        feedId = id,
        feedType = "QUIZ",
        noOfQuestion = numberOfQuestions,
        quizDuration = duration,
        quizStatus = status,
        quizZipUrl = newId,
        title = title,
        updatedAt = null,
        lcsData = null,
        lcsApiData = null,
        referenceId = null,
    )
}
