package constants

object AppConstants {
    /** The in-house event SDK's install key; a placeholder, as the key is not in the code. */
    const val SDK_UUID = "YOUR_EVENT_SDK_UUID"
}
