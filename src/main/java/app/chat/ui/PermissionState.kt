package app.chat.ui

/** Whether a permission request of the chat screens is still waiting for the user's answer. */
object PermissionState {
    @JvmStatic
    var isPermissionPending = false
}
