package app.chat.model

/**
 * How the chat socket ended or failed: the kind, and the close or error code it came with (-1 when
 * there was none). Each read of a kind gives a fresh instance, so setting its code changes no
 * other.
 */
class DeviceInfo(val kind: String, var errorCode: Int = -1) {
    companion object {
        val RAW_ERROR get() = DeviceInfo("RAW_ERROR")
        val MESSAGE_RECEIVE_FAILED get() = DeviceInfo("MESSAGE_RECEIVE_FAILED")
        val CONNECTION_FAILED get() = DeviceInfo("CONNECTION_FAILED")
    }
}
