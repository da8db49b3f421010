/*
 * Fills a LazyListScope with one row per notification, building styled annotated strings for the
 * title, sub-description, description and relative time, then passing them to NotificationItem.
 * Paging is driven from inside the rows: when no load is in progress, composing the second-to-last
 * row calls onEndReached, and while isLoadingMore is true a spinner row follows the list. Clicks
 * report both the row position and the notification.
 */
package app.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.common.collect.ImmutableList
import com.caldanix.android.R
import theme.appFontFamily
import java.util.concurrent.TimeUnit
import app.notification.NotificationData

internal class NotificationLazyListBuilder(
	private val notifications: ImmutableList<NotificationData>,
	private val isLoadingMore: Boolean,
	private val onEndReached: () -> Unit,
	private val onItemClick: (Int, NotificationData) -> Unit
) : Function1<LazyListScope, Unit> {
	override fun invoke(scope: LazyListScope) {
		// Rows are keyed by position, so when the list changes a row's remembered state stays with
		// its index rather than with a particular notification.
		scope.itemsIndexed(notifications, key = { index, _ -> index }) { index, notification ->
			// Requests the next page once the second-to-last item is composed
			if (!isLoadingMore && notifications.size - 2 == index) {
				// Keyed on index, the effect runs once each time that row enters composition; with
				// five items it fires at index 3, and with one item the target index is -1, so it
				// never fires.
				LaunchedEffect(index) {
					onEndReached()
				}
			}
			Column(modifier = Modifier.fillMaxWidth()) {
				val isRead = notification.read
				val imageUrl = notification.imageUrl
				val title = buildAnnotatedString {
					withStyle(
						SpanStyle(
							color = Color(0xFF262338),
							fontSize = 14.sp,
							fontWeight = FontWeight.SemiBold,
							fontFamily = appFontFamily
						)
					) {
						append(notification.title)
					}
				}
				val subDescription = buildAnnotatedString {
					val text = notification.subDescription
					if (!text.isNullOrEmpty()) {
						val style = SpanStyle(
							color = colorResource(R.color.text_color_grey),
							fontSize = 12.sp,
							fontWeight = FontWeight.Normal,
							fontFamily = appFontFamily
						)
						// Text before ':' is shown grey, the rest highlighted
						val label = text.substringBefore(":", "")
						// With "Status: Active", the grey label is "Status" and the highlighted
						// value is " Active", with the colon dropped; with no colon the label is
						// empty and skipped.
						if (label.length > 0) {
							withStyle(style) {
								append(label)
							}
						}
						val value = text.substringAfter(":", "")
						withStyle(style.copy(color = colorResource(R.color.colorBlueBg))) {
							// An empty value, as when there is no colon, makes the whole text show
							// in the highlight colour instead.
							append(if (value.length == 0) text else value)
						}
					}
				}
				val description = buildAnnotatedString {
					val text = notification.description
					if (!text.isNullOrEmpty()) {
						withStyle(
							SpanStyle(
								color = colorResource(R.color.text_color_2),
								fontSize = 12.sp,
								fontWeight = FontWeight.Normal,
								fontFamily = appFontFamily
							)
						) {
							append(text)
						}
					}
				}
				val timeAgo = buildAnnotatedString {
					// time is compared with the current clock in seconds, so it is treated as
					// epoch seconds; zero or negative leaves timeAgo empty.
					if (notification.time > 0L) {
						withStyle(
							SpanStyle(
								color = colorResource(R.color.text_time),
								fontSize = 10.sp,
								fontWeight = FontWeight.Medium,
								fontFamily = appFontFamily
							)
						) {
							val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - notification.time
							val unit = TimeUnit.SECONDS
							val days = unit.toDays(elapsedSeconds)
							// Thresholds are strict, and years and months use fixed 365 and 30
							// days: 366 days shows "1 year", 365 shows "12 months", 31 shows "1
							// month" and 30 shows "30 days".
							if (days > 365L) {
								val daysPerYear = 365L
								append("${days / daysPerYear} year" + (if (days / daysPerYear > 1L) "s" else ""))
							} else if (days > 30L) {
								val daysPerMonth = 30L
								append("${days / daysPerMonth} month" + (if (days / daysPerMonth > 1L) "s" else ""))
							} else if (days > 0L) {
								append("$days day" + (if (days > 1L) "s" else ""))
							} else {
								// Under a day, 7200 seconds gives "2 hrs" and 120 gives "2 mins"
								// (60 gives "1 mins"); under 60 seconds, or a time in the future,
								// gives "just now".
								val hours = unit.toHours(elapsedSeconds)
								if (hours > 0L) {
									append("$hours hr" + (if (hours > 1L) "s" else ""))
								} else {
									val minutes = unit.toMinutes(elapsedSeconds)
									if (minutes > 0L) {
										append("$minutes mins")
									} else {
										append("just now")
									}
								}
							}
						}
					}
				}
				NotificationItem(
					isRead,
					imageUrl,
					title,
					subDescription,
					description,
					timeAgo,
					{ onItemClick(index, notification) }
				)
				// Divider between two consecutive read notifications
				if (notifications.getOrNull(index + 1)?.read == true && notification.read) {
					// The last row never gets a divider because getOrNull returns null past the
					// end.
					Spacer(
						modifier = Modifier
							.height(1.dp)
							.padding(horizontal = 17.dp)
							.fillMaxWidth()
							.background(colorResource(R.color.divider_grey), RoundedCornerShape(2.dp))
					)
				}
			}
		}
		// The spinner is its own item after all rows, so it shows only while another page is
		// loading.
		if (isLoadingMore) {
			scope.item {
				CircularProgressIndicator()
			}
		}
	}
}
