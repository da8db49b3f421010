/*
 * Gathers notification data for the app: inbox messages from an InboxHelper, a paged
 * course-notification list, a bell flag, read marks, push-token updates and per-type on/off
 * switches through two NotificationApi instances. Every public suspend method first calls
 * networkHandler.ensureConnected, then sends its request. Most then throw ApiResult.ServerError
 * when the HTTP call fails or the body reports failure, while fetchCourses returns an empty page
 * instead. Course entries are mapped to NotificationData, sorted newest first by
 * DescendingComparator, and returned with the key the caller passes back to get the next page. The
 * companion object holds static helpers that fill ContentValues for a CalendarContract event and
 * add sync-adapter query parameters to calendar URIs.
 */
package app.notifications

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import app.core.NetworkChecker
import app.core.getApiKey
import app.di.PrefManager
import app.fcm.FCMUpdateData
import app.fcm.MarkNotificationReadData
import app.fcm.NotificationStatusRequest
import app.inbox.PendingInboxItem
import logging.AppLogger
import app.core.ApiResult
import app.notification.NotificationData
import app.notification.NotificationPaginationData
import app.notification.NotificationType
import app.notification.PagedNotificationData
import inbox.InboxHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.TimeZone

/**
 * javaNotificationApi serves the bell, course list, read marks and token update, while
 * phpNotificationApi serves only the status switches and is also passed getApiKey().
 */
class NotificationRepository(
    private val context: Context,
    val prefManager: PrefManager,
    private val moeHelper: InboxHelper,
    private val networkHandler: NetworkChecker,
    private val javaNotificationApi: NotificationApi,
    private val phpNotificationApi:NotificationApi
   ): Repository {
    val contentResolver: ContentResolver = context.contentResolver
    private val className: String = this::class.java.simpleName
    /**
     * The inbox read runs on Dispatchers.IO, and a null result from fetchAllMessages gives an
     * empty list. Each message becomes a PendingInboxItem holding its clicked flag, the Long
     * stored under MOE_MSG_RECEIVED_TIME in its payload, and the message itself.
     */
    override suspend fun fetchNotificationList():List<PendingInboxItem> {
        networkHandler.ensureConnected()
        val inboxMessages = withContext(Dispatchers.IO) {
            moeHelper.fetchAllMessages(context)?.messages ?: emptyList()
        }
        return inboxMessages.map { message ->
            PendingInboxItem(
                message.isClicked,
                message.payload.getLong("MOE_MSG_RECEIVED_TIME"),
                message
            )
        }
    }

    override suspend fun fetchBellStatus(): Boolean {
        networkHandler.ensureConnected()

        val response = javaNotificationApi.getBellStatus()
        // A non-2xx reply throws the error body, and isSuccess == false throws the body's message.
        // A null body or null isSuccess falls through to the read below.
        when {
            !response.isSuccessful -> throw ApiResult.ServerError(response.errorBody()?.string())
            response.body()?.isSuccess == false -> {
                throw ApiResult.ServerError(response.body()?.message)
            }
        }
        // data is cast to a map and its isBellRed entry to Boolean. A null body, null data or
        // missing key all yield false, so only an explicit true turns the bell red.
        return ((response.body()?.data as Map<*, *>?)?.get(
            "isBellRed") as Boolean?) ?: false
    }

    /**
     * A null paginationData requests the first page, with both key parameters null. To go on, the
     * caller passes back the NotificationPaginationData returned with the previous page.
     */
    override suspend fun fetchCourses(paginationData: NotificationPaginationData?): PagedNotificationData {
        networkHandler.ensureConnected()
        val response = withContext(Dispatchers.IO){
        javaNotificationApi.getCourses(lastEvaluatedKeyNotifId = paginationData?.paginationKey, lastEvaluatedKeyCreatedAt =  paginationData?.createdAt) }
        if(response.isSuccessful && response.body()?.isSuccess == true) {
                val responseData = response.body()?.data
                val lastEvaluated = responseData?.lastEvaluatedKey
                // A null lastEvaluatedKey makes the returned pagination null, which marks the
                // final page.
                val notificationPagination = (if(lastEvaluated!= null) NotificationPaginationData(
                    paginationKey = lastEvaluated.notifId,
                    createdAt = lastEvaluated.createdAt
                ) else null)

                val notificationsList: MutableList<NotificationData> = mutableListOf()

                responseData?.userNotificationsHistory?.forEach { dbParticipationItem ->

                    try {
                        // run gives each entry its own scope, so return@run drops just that entry
                        // and forEach moves on to the next.
                        run {
                            val metaData = dbParticipationItem.metaData ?: return@run
                            val title = metaData.title
                            val notificationId = dbParticipationItem.notificationId
                            val path = metaData.imageUrl
                            // scheduleAction is parsed to Int and matched to a NotificationType
                            // code, and an unknown code drops the entry. Non-numeric text throws
                            // NumberFormatException, which the catch below absorbs, so that entry
                            // is lost too.
                            val type =
                                NotificationType.values().find { it.code == metaData.scheduleAction.toInt() }?:return@run
                            // The label is added only when a value exists, so Algebra becomes
                            // "Course: Algebra" and null stays null. The author below works the
                            // same way with "By: ".
                            var courseName: String? = metaData.courseName
                            if (courseName != null) {
                                courseName = "Course: $courseName"
                            }

                            var author: String? = metaData.author
                            if (author != null) {
                                author = "By: $author"
                            }
                            val time: Long = dbParticipationItem.createdAt
                            val isRead: Boolean = dbParticipationItem.isRead

                            // A missing courseId or languageId drops the entry during
                            // construction. createdAt is left empty because the numeric creation
                            // time goes into time.
                            val notifData = NotificationData(
                                id = notificationId,
                                title = title,
                                read = isRead,
                                time  = time,
                                type = type,
                                courseId = metaData.courseId?.toInt() ?: return@run,
                                languageId = metaData.languageId?.toInt() ?: return@run,
                                imageUrl = path,
                                description = courseName,
                                subDescription = author,
                                courseType = metaData.courseType,
                                language = metaData.courseLanguage,
                                deepLink = metaData.deeplink,
                                createdAt = "",
                                analyticsTime = metaData.timeDuration,
                                lessonName = metaData.lessonName,
                                courseStatus = metaData.courseStatus?.lowercase(Locale.getDefault())
                            )

                            notificationsList.add(notifData)
                        }
                    } catch (ex: NumberFormatException) {
                        // Entries with malformed numbers are skipped
                    }
                }
                // The list is ordered by time, largest first, so times 100, 300, 200 come out as
                // 300, 200, 100.
                return PagedNotificationData(
                    notificationsList.sortedWith(DescendingComparator()),
                    notificationPagination
                )

            }
        // Reached when the call fails or isSuccess is not true. Unlike the other methods, this
        // path returns an empty page with no next key and throws nothing.
        return PagedNotificationData(emptyList(),null)
        }




    override
    /**
     * Sends all ids in one request to mark them read. Failures throw as in fetchBellStatus, but a
     * null body or null isSuccess returns normally.
     */
    suspend fun submitIds(notificationIds: List<String>) {
        networkHandler.ensureConnected()
        val submitRequest = MarkNotificationReadData(notificationIds)
        val response = javaNotificationApi.markNotificationsRead(submitRequest)

        when {
            !response.isSuccessful -> throw ApiResult.ServerError(response.errorBody()?.string())
            response.body()?.isSuccess == false -> {
                throw ApiResult.ServerError(response.body()?.message)
            }
        }
    }

    /** Sends the device's push token with its Android version for the signed-in user. */
    suspend fun updateFcmToken(token: String, osVersion: String) {
        networkHandler.ensureConnected()
        val response = javaNotificationApi.updateFCMToken(FCMUpdateData(token = token, osVersion = osVersion))
        when {
            !response.isSuccessful -> throw ApiResult.ServerError(response.errorBody()?.string())
            response.body()?.isSuccess == false -> throw ApiResult.ServerError(response.body()?.message)
        }
    }

    /**
     * Sends the type with true. This check is stricter than the Java-API methods: any isSuccess
     * other than true throws, so a null body fails with a null message. The error body is decoded
     * as UTF-8 bytes.
     */
    override suspend fun enableNotification(notificationType: Int) {
        networkHandler.ensureConnected()
        val postRequest = NotificationStatusRequest(notificationType, true)

        val response = phpNotificationApi.updateNotificationStatus(postRequest, getApiKey())
        when {
            !response.isSuccessful -> {
                throw ApiResult.ServerError(
                    response.errorBody()?.byteString()?.string(
                        Charsets.UTF_8
                    )
                )
            }

            response.body()?.isSuccess != true -> {
                throw ApiResult.ServerError(response.body()?.errorMessage)
            }
        }
    }

    /**
     * Mirrors enableNotification but sends false, with the same error handling.
     */
    override suspend fun disableNotification(notificationType: Int) {
        networkHandler.ensureConnected()
        val postRequest = NotificationStatusRequest(notificationType, false)

        val response = phpNotificationApi.updateNotificationStatus(postRequest, getApiKey())
        when {
            !response.isSuccessful -> {
                throw ApiResult.ServerError(
                    response.errorBody()?.byteString()?.string(
                        Charsets.UTF_8
                    )
                )
            }

            response.body()?.isSuccess != true -> {
                throw ApiResult.ServerError(response.body()?.errorMessage)
            }
        }
    }




    /**
     * Swapping the arguments in compareValues reverses the natural Long order. Equal times compare
     * as 0, and because sortedWith is stable, such entries keep their order from the response.
     */
    class DescendingComparator : java.util.Comparator<NotificationData> {
        override fun compare(o1: NotificationData, o2: NotificationData): Int {
            return compareValues(o2.time, o1.time)
        }
    }
    companion object {
        /**
         * Writes into the caller's ContentValues and returns nothing. A non-empty eventId sets _ID
         * and SELF_ATTENDEE_STATUS, while a null or empty one sets DIRTY instead.
         */
        fun insertEventValues(
            contentValues: ContentValues,
            eventId: String?,
            calendarId: String?,
            title: String?,
            description:String?,
            startDateTime: Long,
            endDateTime: Long
        ) {
            // The device's default zone is read once and used for both the start and end zone
            // columns, so an event always starts and ends in the same zone.
            val timeZone = TimeZone.getDefault()

            if (!eventId.isNullOrEmpty()) {
                contentValues.put(CalendarContract.Events._ID, eventId)
                contentValues.put(CalendarContract.Events.SELF_ATTENDEE_STATUS, 1)
            } else contentValues.put(CalendarContract.Events.DIRTY, "1")

            // Event Details
            contentValues.put(CalendarContract.Events.TITLE, title)
            contentValues.put(CalendarContract.Events.DESCRIPTION, description)
            contentValues.put(CalendarContract.Events.CALENDAR_ID, calendarId)

            // Time
            contentValues.put(CalendarContract.Events.DTSTART, startDateTime)
            contentValues.put(CalendarContract.Events.DTEND, endDateTime)

            // Status and timezone
            contentValues.put(CalendarContract.Events.STATUS, 1)
            contentValues.put(CalendarContract.Events.GUESTS_CAN_MODIFY, 1)
            contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
            contentValues.put(CalendarContract.Events.EVENT_END_TIMEZONE, timeZone.id)

            // Permissions
            contentValues.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PUBLIC)
            contentValues.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)

            // Other
            contentValues.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1)
            contentValues.put(CalendarContract.Events.EVENT_COLOR, Color.GREEN)
            contentValues.put(CalendarContract.Events.HAS_ALARM, 1)
        }

        /**
         * Logs every column of the cursor's current row as name = value, so the cursor must
         * already sit on a row. Inside this extension, javaClass is the cursor's own class, and
         * the tag is set again before each line.
         */
        fun Cursor.logCursorColumns() = columnNames.forEach {
            AppLogger.tag(javaClass.simpleName)
            AppLogger.log("$it = ${getString(getColumnIndexOrThrow(it))}")
        }

        /**
         * Sets CALLER_IS_SYNCADAPTER to "true" and appends the account type and name, which
         * CalendarContract uses to let writes act as the sync adapter for that account.
         */
        fun addSyncAdapterParams(uri: Uri, accountName: String?, accountType: String?): Uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, true.toString())
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .build()

        /**
         * Builds the same query parameters as addSyncAdapterParams, in the same order.
         */
        fun addAccountParams(uri: Uri, accountName: String?, accountType: String?): Uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, true.toString())
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .build()
    }
}
