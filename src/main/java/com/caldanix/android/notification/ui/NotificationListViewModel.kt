package com.caldanix.android.notification.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import app.core.Resource
import app.notification.NotificationPaginationData
import app.notification.PromotionalNotificationUIData
import app.notification.RemoteNotificationUIData
import app.notification.ui.LoadMoreNotificationsAction
import app.notification.ui.LoadNotificationsAction
import app.notification.ui.MarkNotificationReadAction as MarkReadJob
import app.notifications.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The notification centre: the user's notification history page by page (read marks kept by the
 * server), and the promotional inbox messages.
 */
class NotificationListViewModel(val repository: NotificationRepository) : ViewModel() {

    val notificationsState = MutableStateFlow<Resource<RemoteNotificationUIData>>(Resource.loading())
    val dotStatusState = MutableStateFlow<Resource<PromotionalNotificationUIData>>(Resource.loading())
    val isLoading = MutableStateFlow(false)

    init {
        fetchNotificationsForCurrentTab()
    }

    /** The first page again, replacing the list. */
    fun fetchNotificationsForCurrentTab() {
        viewModelScope.launch {
            LoadNotificationsAction(resourceFlow { repository.fetchCourses(null) }, this@NotificationListViewModel)()
        }
    }

    /** The page after [paginationData], added to the list; one page at a time. */
    fun loadNextPageIfNeeded(paginationData: NotificationPaginationData) {
        if (isLoading.value) return
        isLoading.value = true
        viewModelScope.launch {
            try {
                LoadMoreNotificationsAction(resourceFlow { repository.fetchCourses(paginationData) }, this@NotificationListViewModel)()
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Tells the server the notification was read, and marks it read in the list. */
    fun markNotificationAsRead(notificationId: String) {
        viewModelScope.launch {
            MarkReadJob(resourceFlow { repository.submitIds(listOf(notificationId)) }, this@NotificationListViewModel, notificationId)()
        }
    }

    fun fetchPromotionalNotifications() {
        viewModelScope.launch {
            resourceFlow { repository.fetchNotificationList() }.collect { result ->
                val items = result.data
                dotStatusState.value = Resource(
                    result.status,
                    items?.let { PromotionalNotificationUIData(it, it.count { item -> !item.enabled }) },
                    result.message
                )
            }
        }
    }

    /** A repository call as loading, then its result, no internet or the error's message. */
    private fun <T> resourceFlow(call: suspend () -> T): Flow<Resource<T>> = flow {
        emit(Resource.loading())
        val result = try {
            Resource.success(call())
        } catch (e: ApiResult.NetworkError) {
            Resource.internet<T>()
        } catch (e: Exception) {
            Resource.error<T>(e.message)
        }
        emit(result)
    }
}
