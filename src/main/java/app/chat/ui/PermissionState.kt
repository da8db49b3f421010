package app.chat.ui

/** Whether a permission request of PermissionFragment is still awaiting its answer. */
object PermissionState {
    @JvmField
    var isPermissionPending = false
}
