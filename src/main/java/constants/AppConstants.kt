package constants

/**
 * App-wide constants.
 */
object AppConstants {
    /** The event SDK's uuid: a placeholder, as the engagement SDK's app id is. */
    const val SDK_UUID = "YOUR_SDK_UUID"
}
