/*
 * Compose pages of the notification centre, each switching on a Resource status. Loading shows a
 * spinner; error and no-internet show a full-screen message that retries on tap; success shows a
 * lazy list. The class list marks an unread item read on tap, and when its last row is composed it
 * asks for the next page with the last pagination data. The promotional list requests its data
 * once when first composed and sorts it newest first.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.Resource
import app.notification.NotificationData
import app.notification.NotificationPaginationData
import app.notification.PromotionalNotificationUIData
import app.notification.RemoteNotificationUIData
import com.caldanix.android.R
import tags.resourceTag
import theme.appFontFamily

/** The two pages of the notification centre: the class notifications and the promotional ones. */
object NotificationScreens {

    /**
     * The notification history: unread ones in bold on a tinted row; a tap marks one read. The last
     * row asks for the next page while there is one.
     */
    @Composable
    fun NotificationList(
        notifications: Resource<RemoteNotificationUIData>,
        selectedTab: Int,
        onTabSelected: (Int) -> Unit,
        onMarkRead: (String) -> Unit,
        onRefresh: () -> Unit,
        onLoadPage: (NotificationPaginationData) -> Unit,
        isLoading: Boolean,
        onBack: () -> Unit
    ) {
        when (notifications.status) {
            Resource.Status.LOADING -> Loading()
            // The server's message is shown when present; the generic string is used only when it
            // is null.
            Resource.Status.ERROR -> Message(notifications.message ?: stringResource(R.string.something_went_wrong), onRefresh)
            Resource.Status.INTERNET -> Message(stringResource(R.string.no_internet_message), onRefresh)
            Resource.Status.SUCCESS -> {
                val data = notifications.data
                val items = data?.list.orEmpty()
                LazyColumn(Modifier.fillMaxSize().resourceTag(R.string.tv_class_notification)) {
                    // Keying rows by id keeps each row's state and effect tied to its notification
                    // as new pages are appended.
                    itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
                        NotificationRow(item) { if (!item.read) onMarkRead(item.id) }
                        val next = data?.lastPaginatedData
                        // Only the last row triggers paging. The effect is keyed by the pagination
                        // data, so recomposing the same last row does not ask for the same page
                        // again. A new pagination value after a page arrives, on the new last row,
                        // asks for the following page.
                        if (index == items.lastIndex && next != null) {
                            LaunchedEffect(next) { onLoadPage(next) }
                        }
                    }
                    // While a page loads, the spinner sits as an extra item below the rows.
                    if (isLoading) item { Loading() }
                }
            }
        }
    }

    @Composable
    private fun NotificationRow(item: NotificationData, onClick: () -> Unit) {
        Column(
            Modifier.fillMaxWidth()
                .background(if (item.read) Color.White else Color(0xFFEFF0F6))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                item.title,
                fontFamily = appFontFamily,
                fontSize = 14.sp,
                fontWeight = if (item.read) FontWeight.Normal else FontWeight.Bold
            )
            // A missing description or sub-description is skipped rather than shown as an empty
            // line.
            item.description?.let { Text(it, fontFamily = appFontFamily, fontSize = 12.sp) }
            item.subDescription?.let { Text(it, fontFamily = appFontFamily, fontSize = 12.sp, color = Color.Gray) }
        }
        Divider()
    }

    /** The promotional inbox messages, newest first; loaded when the page is first shown. */
    @Composable
    fun PromotionalList(
        promotions: Resource<PromotionalNotificationUIData>,
        selectedPromoTab: Int,
        onPromoTabSelected: (Int) -> Unit,
        onLoad: () -> Unit
    ) {
        // Keyed by Unit, this runs onLoad once when the page enters composition, not on each
        // recomposition. Retry goes through the same onLoad.
        LaunchedEffect(Unit) { onLoad() }
        when (promotions.status) {
            Resource.Status.LOADING -> Loading()
            Resource.Status.ERROR -> Message(promotions.message ?: stringResource(R.string.something_went_wrong), onLoad)
            Resource.Status.INTERNET -> Message(stringResource(R.string.no_internet_message), onLoad)
            Resource.Status.SUCCESS -> LazyColumn(Modifier.fillMaxSize().resourceTag(R.string.tv_promotional)) {
                // Sorting runs on every composition and rows are keyed by position. For example,
                // timestamps 100, 300 and 200 are shown as 300, 200, 100, each formatted as a Date
                // from epoch milliseconds.
                itemsIndexed(promotions.data?.list.orEmpty().sortedByDescending { it.timestamp }) { _, item ->
                    Text(
                        java.text.DateFormat.getDateTimeInstance().format(java.util.Date(item.timestamp)),
                        Modifier.fillMaxWidth().padding(16.dp),
                        fontFamily = appFontFamily,
                        fontWeight = if (item.enabled) FontWeight.Normal else FontWeight.Bold
                    )
                    Divider()
                }
            }
        }
    }

    @Composable
    private fun Loading() {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    @Composable
    private fun Message(text: String, onRetry: () -> Unit) {
        // The whole area is the retry target, so a tap anywhere reloads.
        Box(Modifier.fillMaxSize().clickable(onClick = onRetry), contentAlignment = Alignment.Center) {
            Text(text, fontFamily = appFontFamily)
        }
    }
}
