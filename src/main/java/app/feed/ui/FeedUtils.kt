/*
 * Helpers for the feed screens: avatar colours seeded from initials, a relative or dated label for
 * a timestamp, icon and label lookups keyed by the same feed type strings, and a confirm dialog
 * that runs a callback on removal. Both lookups share one set of keys and fall back to a default
 * for anything else.
 */
package app.feed.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import app.format.DurationFormatter
import app.util.compat.empty
import com.caldanix.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random
import unnamed.withLightness

// Derives a stable pair of colours from the initials, in the primary colour's colour space
fun avatarColors(context: Context, initials: String): Pair<Int, Int> {
    val colorInt = ContextCompat.getColor(context, R.color.colorPrimary)
    val baseColor = Color(colorInt)
    val hash = initials.hashCode()
    // Seeding with the string hash gives the same three channel values for the same initials on
    // every call, since String.hashCode depends only on the characters.
    val random = Random(hash)
    val r = random.nextInt(256).toFloat() / 255f
    val g = random.nextInt(256).toFloat() / 255f
    val b = random.nextInt(256).toFloat() / 255f
    val space = baseColor.colorSpace
    val avatarLight = Color(r, g, b, 1f, space)
    // Both returned colours come from the one random colour, passed as its packed value with
    // lightness targets 0.9 and 0.3.
    val textColor = withLightness(avatarLight.value.toLong(), 0.9f)
    val textColorDark = withLightness(avatarLight.value.toLong(), 0.3f)
    return Pair(textColor, textColorDark)
}

fun toMinutes(seconds: Int?): Int {
    // Integer division drops the remainder, so 119 seconds gives 1, and null gives 0.
    return if (seconds == null) 0 else seconds / 60
}

fun formatRelativeTime(timestamp: Long?): String {
    if (timestamp == null) return String.empty()
    return when {
        // Only timestamps from today get the "ago" form. Any other day is printed as a date.
        android.text.format.DateUtils.isToday(timestamp) -> {
            val now = System.currentTimeMillis()
            val diff = now - timestamp
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            buildString {
                // The largest nonzero unit wins. For a diff of 3,725,000 ms the values are seconds
                // 3725, minutes 62, hours 1 and days 0, so the hours branch passes 1 with " Hour",
                // and then " ago" is appended.
                when {
                    days != 0L -> {
                        val format = if (days == 1L) " Day" else " Days"
                        append(DurationFormatter.format(days, format))
                    }

                    hours != 0L -> {
                        val format = if (hours == 1L) " Hour" else " Hours"
                        append(DurationFormatter.format(hours, format))
                    }

                    minutes != 0L -> {
                        val format = if (minutes == 1L) " Minute" else " Minutes"
                        append(DurationFormatter.format(minutes, format))
                    }

                    else -> {
                        val format = if (seconds == 1L) " Second" else " Seconds"
                        append(DurationFormatter.format(seconds, format))
                    }
                }
                append(" ago")
            }
        }
        else -> {
            // The pattern spells out the month name in the device's default locale.
            val format = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            format.format(calendar.time)
        }
    }
}

fun feedIconRes(feedType: String): Int =
    when (feedType) {
        "ARTICLES" -> R.drawable.ic_feed_article
        "CURRENT_AFFAIRS" -> R.drawable.ic_feed_current_affair
        "JOB_ALERTS" -> R.drawable.ic_feed_job_allert
        "YOUTUBE_VIDEOS" -> R.drawable.ic_feed_video
        "QUIZ" -> R.drawable.ic_feed_quiz
        "ANSWER_WRITING" -> R.drawable.icon_ans_writing_feedlist
        else -> R.drawable.ic_app_white_svg
    }

fun feedTypeLabel(feedType: String): String =
    when (feedType) {
        "ARTICLES" -> "Articles"
        "CURRENT_AFFAIRS" -> "Current Affairs"
        "JOB_ALERTS" -> "Job Alerts"
        "YOUTUBE_VIDEOS" -> "Videos"
        "QUIZ" -> "Quizzes"
        "ANSWER_WRITING" -> "Answer Writing"
        else -> "N/A"
    }

fun showRemoveBookmarkDialog(
    context: Activity,
    onRemove: () -> Unit
) {
    val builder = AlertDialog.Builder(context)
    val dialogView = LayoutInflater.from(context)
        .inflate(R.layout.alert_dialog_bookmark_remove, null)

    builder.setView(dialogView)
    val dialog = builder.create()
    // The transparent window background lets the inflated layout's own shape show instead of the
    // default dialog frame.
    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    dialog.setCanceledOnTouchOutside(false)
    val btnCancel = dialogView.findViewById<TextView>(R.id.cancel_button)
    val btnRemove = dialogView.findViewById<TextView>(R.id.remove_button)
    btnCancel.setOnClickListener { dialog.dismiss() }
    // The callback runs before the dialog is dismissed. Taps outside the dialog do not close it.
    btnRemove.setOnClickListener {
        onRemove()
        dialog.dismiss()
    }
    dialog.show()
}
