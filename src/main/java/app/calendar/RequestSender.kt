package app.calendar

import app.notifications.NotificationRepository

/**
 * Sends the device's push token with its Android version for the signed-in user.
 */
class RequestSender(val repository: NotificationRepository) {

    suspend fun submitRequest(token: String, osVersion: String) {
        repository.updateFcmToken(token, osVersion)
    }

    suspend operator fun invoke(token: String, osVersion: String) = submitRequest(token, osVersion)
}
