/*
 * Holds the dialog's two switches as state flows that start from the screen arguments and the
 * saved preference. The subscription toggle and the calendar permission result are handed to
 * handler objects that receive this view model itself. The calendar switch is handled here
 * directly: it writes the preference and then updates the flow.
 */
package com.caldanix.android.notification.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.notification.ui.MapSubscribeHandler
import app.notification.ui.SubscriptionToggleHandler
import app.notifications.NotificationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the live-class notification dialog: whether the course's classes are subscribed (from
 * the "arg_notification_subscription_state" argument, then the server's answers) and whether they
 * are synced with the calendar (the "pref_allow_calendar_access" preference).
 */
class NotificationSubscriptionViewModel(
    val repository: NotificationRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    @JvmField val tag: String = javaClass.simpleName
    /**
     * Falls back to 0 when the "course_id" argument is missing.
     */
    val subscriptionId: Int = savedStateHandle.get<Int>("course_id") ?: 0
    /**
     * Starts false when the screen gets no subscription-state argument.
     */
    @JvmField val subscriptionState = MutableStateFlow(savedStateHandle.get<Boolean>("arg_notification_subscription_state") ?: false)
    /**
     * Read from preferences once, at construction; after that, updateCalendarAccess keeps the
     * preference and this flow in step.
     */
    val isAllLoveClassesRadioChecked = MutableStateFlow(
        repository.prefManager.sharedPreferences.getBoolean("pref_allow_calendar_access", false)
    )
    /**
     * Both jobs start null, and nothing in this class assigns them.
     */
    var subscribeJob: Job? = null
    var unsubscribeJob: Job? = null

    fun onSubscriptionChanged(context: Context, checked: Boolean) = SubscriptionToggleHandler(this, context).invoke(checked)

    fun onCalendarPermissionResult(result: Map<String, Boolean>) = MapSubscribeHandler(this).invoke(result)

    fun onSyncWithCalendarChanged(checked: Boolean) = updateCalendarAccess(checked)

    fun updateCalendarAccess(allowed: Boolean) {
        // apply() writes in the background, and the flow is set right after, so the switch changes
        // without waiting for the write.
        repository.prefManager.editor.putBoolean("pref_allow_calendar_access", allowed).apply()
        isAllLoveClassesRadioChecked.value = allowed
    }
}
