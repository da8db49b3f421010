package app.calendar

import app.notifications.NotificationRepository

/**
 * Sends the device's push token with its Android version for the signed-in user. No API in the
 * app's sources names the endpoint that receives it, so the send fails until one does.
 */
class RequestSender(val repository: NotificationRepository) {

    suspend fun submitRequest(token: String, osVersion: String) {
        throw UnsupportedOperationException("No push-token endpoint to send $osVersion token to")
    }

    suspend operator fun invoke(token: String, osVersion: String) = submitRequest(token, osVersion)
}
