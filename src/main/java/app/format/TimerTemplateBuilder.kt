/*
 * Fills the progress bar, countdown chronometer and message line limits of a timer notification's
 * RemoteViews from the template and progressProperties. addExpandedProgress and
 * checkAndAddChronometer2 write into views passed in by the caller and keep no state between calls
 * beyond the constructor values. The template is public so the Timer log classes can print its
 * properties, and they prefix their messages with tag. setMessageMaxLines sits in the companion
 * object and needs no builder instance.
 */
package app.format

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import app.model.action.NotificationData
import app.resources.ViewIds
import app.utils.getTimerDurationMillis
import app.utils.hasExactAlarmPermission
import app.utils.isDecoratedStyleSupported
import com.moengage.core.internal.model.SdkInstance
import widget.ChronometerStyle
import widget.ProgressProperties
import widget.TimerTemplate
import widget.Widget

internal class TimerTemplateBuilder(
    private val context: Context,
    val template: TimerTemplate,
    private val metaData: NotificationData,
    private val sdkInstance: SdkInstance,
    private val progressProperties: ProgressProperties
) {

    /**
     * Prefix shared by this builder's own log lines and by the Timer log classes that read it.
     */
    val tag = "RichPush_5.1.0_TimerTemplateBuilder"

    private val styleHelper = StyleHelper(sdkInstance)

    /**
     * Without exact alarm permission this logs and returns before touching any view, so the
     * chronometer layout and the progress bar keep whatever state the layout gives them.
     */
    fun addExpandedProgress(views: RemoteViews) {
        if (!hasExactAlarmPermission(context)) {
            sdkInstance.logger.log(
                4
            ) { "$tag buildExpandedProgressTemplate() : Does not have permission to schedule exact alarm." }
            return
        }

        // Any progress of 0 or more shows a determinate bar against a fixed maximum of 100; for
        // example, 40 fills 40 of 100. Values above 100 are passed through unchanged. A negative
        // value, -1 included, hides only the bar and leaves the chronometer layout as it was.
        if (progressProperties.progress > -1) {
            views.setViewVisibility(ViewIds.chronometerLayout, View.VISIBLE)
            views.setViewVisibility(ViewIds.moEProgressbar, View.VISIBLE)
            views.setProgressBar(
                ViewIds.moEProgressbar, 100, progressProperties.progress, false
            )
        } else {
            views.setViewVisibility(ViewIds.moEProgressbar, View.GONE)
        }
    }


    fun checkAndAddChronometer2(remoteViews: RemoteViews, widget: Widget) {
        // Countdown mode is set first and unconditionally, so it applies even when no format is
        // found below.
        remoteViews.setChronometerCountDown(ViewIds.moEChronometer, true)
        (widget.content as? ChronometerStyle)?.let { style ->
            if (!style.textColor.isNullOrBlank()) {
                // Color is applied only when content is a ChronometerStyle with a non-blank
                // textColor. A string that Color.parseColor cannot read makes it throw, and
                // nothing here catches that.
                remoteViews.setTextColor(
                    ViewIds.moEChronometer,
                    Color.parseColor(style.textColor)
                )
            }
        }
        // An unknown formatKey skips the chronometer entirely and leaves the visibility of its
        // views unchanged.
        TimeFormats.formats[widget.template.formatKey]?.let { format ->
            sdkInstance.logger.log { "$tag checkAndAddChronometer(): format: $format" }
            // The base must be on the elapsedRealtime clock because Chronometer measures against
            // it. With a 90000 ms duration the base is now plus 90 s, and in countdown mode the
            // view shows the time left until then.
            val currentTime = SystemClock.elapsedRealtime()
            val chronometerDuration = getTimerDurationMillis(
                progressProperties.timerProperties.duration,
                progressProperties.timerProperties.expiry
            )
            // A result of -1 skips both setting and showing the chronometer.
            if (chronometerDuration != -1L) {
                // The final true starts the chronometer running as soon as the view is applied.
                remoteViews.setChronometer(
                    ViewIds.moEChronometer,
                    currentTime + chronometerDuration,
                    format,
                    true
                )
                remoteViews.setViewVisibility(ViewIds.chronometerLayout, View.VISIBLE)
                remoteViews.setViewVisibility(ViewIds.moEChronometer, View.VISIBLE)
            }
        }
    }

    companion object {

        fun setMessageMaxLines(
            views: RemoteViews,
            hasButton: Boolean,
            isCompactTemplate: Boolean
        ) {
            // Decorated layouts allow 2 lines when compact, otherwise 9 with a button and 11
            // without. On both paths the button costs exactly two lines.
            if (isDecoratedStyleSupported()) {
                views.setInt(
                    ViewIds.message,
                    "setMaxLines",
                    if (isCompactTemplate) {
                        2
                    } else {
                        if (hasButton) 9 else 11
                    }
                )
            } else {
                // Non-decorated compact messages are forced onto one line. setMaxLines follows
                // setSingleLine because TextView.setSingleLine also rewrites the line limit.
                if (isCompactTemplate) {
                    views.setBoolean(
                        ViewIds.message,
                        "setSingleLine",
                        true
                    )
                    views.setInt(
                        ViewIds.message,
                        "setMaxLines",
                        1
                    )
                } else {
                    // Turning single line off explicitly clears any single-line setting left on
                    // the view, and the following call then allows 10 lines with a button or 12
                    // without.
                    views.setBoolean(
                        ViewIds.message,
                        "setSingleLine",
                        false
                    )
                    views.setInt(
                        ViewIds.message,
                        "setMaxLines",
                        if (hasButton) 10 else 12
                    )
                }
            }
        }
    }
}
